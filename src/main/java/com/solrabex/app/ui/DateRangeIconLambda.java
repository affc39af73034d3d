/*
 * Draws the date-range icon with the description "Seleccionar fecha", choosing between the primary
 * and the onSurface theme colour. IconButtonLambda creates it for variant 0 and remembers it under
 * the key 1245040718, which this body also passes when a trace is running.
 */
package com.solrabex.app.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DateRangeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Date range icon of the first date picker button in the create alert dialog,
 * tinted with the primary colour when {@code usePrimary} is set.
 */
public final class DateRangeIconLambda implements Function2 {

    /**
     * Read only inside invoke. A different tint needs a new instance, which IconButtonLambda
     * builds on each run.
     */
    public final boolean usePrimary;

    public DateRangeIconLambda(boolean usePrimary) {
        this.usePrimary = usePrimary;
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        Composer composer = (Composer) param1;
        int flags         = ((Number) param2).intValue();

        // The content is emitted unless the low two bits of flags equal 2 and the composer is
        // skipping. In that case skipToGroupEnd reuses the last output.
        if ((flags & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        1245040718, flags, -1,
                        "com.solrabex.app.ui.CreateAlertDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>."
                                + "<anonymous>.<anonymous>.<anonymous>.<anonymous> (CreateAlertDialog.kt:427)");
            }

            ImageVector icon = DateRangeKt.getDateRange(Icons.INSTANCE.getDefault());
            long tint;
            // The two branches open replace groups with different keys. When usePrimary flips,
            // Compose swaps the group instead of treating it as the same one. Example: true opens
            // -1811737003, false opens -1811735753.
            if (usePrimary) {
                composer.startReplaceGroup(-1811737003);
                tint = MaterialTheme.INSTANCE
                        .getColorScheme(composer, MaterialTheme.$stable)
                        .getPrimary_0d7_KjU();
            } else {
                composer.startReplaceGroup(-1811735753);
                // onSurface is the colour used whenever usePrimary is false.
                tint = MaterialTheme.INSTANCE
                        .getColorScheme(composer, MaterialTheme.$stable)
                        .getOnSurface_0d7_KjU();
            }
            // One close serves both branches. Without it, the group opened above would stay open
            // past this body.
            composer.endReplaceGroup();

            // The icon and its description are the same on both paths. Only the tint differs.
            IconKt.Icon_ww6aTOc(
                    icon,
                    "Seleccionar fecha",
                    null,
                    tint,
                    composer,
                    48 & 0x70 | 48,
                    4);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On a skipped run no theme colour is read and no group is opened.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
