/*
 * Draws the date-range icon with the description "Seleccionar fecha", tinted primary when
 * usePrimary is true and onSurface otherwise. IconButtonLambda builds a new instance on each of
 * its runs when its variant is not 0. It remembers that instance under the key this body also uses
 * for tracing.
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
 * Date range icon of the second date picker button in the create alert dialog.
 * Same as DateRangeIconLambda but with trace key -922155771 and line 492.
 */
public final class DateRangeIconAltLambda implements Function2 {

    /**
     * Fixed at construction. A different tint needs a new instance, and IconButtonLambda makes one
     * on each run.
     */
    public final boolean usePrimary;

    public DateRangeIconAltLambda(boolean usePrimary) {
        this.usePrimary = usePrimary;
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        Composer composer = (Composer) param1;
        int flags         = ((Number) param2).intValue();

        // The icon is drawn unless the low two bits of flags equal 2 and the composer is skipping.
        // Otherwise the earlier output is kept.
        if ((flags & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -922155771, flags, -1,
                        "com.solrabex.app.ui.CreateAlertDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>."
                                + "<anonymous>.<anonymous>.<anonymous>.<anonymous> (CreateAlertDialog.kt:492)");
            }

            ImageVector icon = DateRangeKt.getDateRange(Icons.INSTANCE.getDefault());
            long tint;
            // Each branch opens a replace group with its own key. Switching usePrimary therefore
            // replaces that group instead of updating it in place.
            if (usePrimary) {
                composer.startReplaceGroup(-1428424372);
                tint = MaterialTheme.INSTANCE
                        .getColorScheme(composer, MaterialTheme.$stable)
                        .getPrimary_0d7_KjU();
            } else {
                composer.startReplaceGroup(-1428423122);
                tint = MaterialTheme.INSTANCE
                        .getColorScheme(composer, MaterialTheme.$stable)
                        .getOnSurface_0d7_KjU();
            }
            // Closes whichever group the branch above opened. Leaving it out on either path would
            // leave the group stack unbalanced.
            composer.endReplaceGroup();

            // Unlike DoneIconLambda and DeleteIconLambda, no size modifier is given, only the
            // icon, description and tint.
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
            // Reached only on a skippable run, so usePrimary is not read at all.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
