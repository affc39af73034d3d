/*
 * Renders an IconButton that calls onClick and shows a date-range icon tinted by usePrimary.
 * variant chooses between DateRangeIconLambda and DateRangeIconAltLambda, and also picks the trace
 * key and label. The chosen body is passed through rememberComposableLambda with the same key that
 * body uses when tracing. The composer keeps one lambda object per key across runs and gives it
 * the fresh body each time.
 */
package com.solrabex.app.ui;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Date picker icon button of the create alert dialog.
 *
 *   variant 0 → button showing {@link DateRangeIconLambda}
 *   any other → button showing {@link DateRangeIconAltLambda}
 */
public final class IconButtonLambda implements Function2 {

    /** Selects which of the two buttons is rendered. */
    public final int         variant;

    /**
     * Copied into a new icon body on each run, so the tint follows this object's value.
     */
    public final boolean     usePrimary;
    public final Function0   onClick;

    /**
     * The arguments arrive as onClick, usePrimary, variant, a different order from the fields.
     */
    public IconButtonLambda(Function0 onClick, boolean usePrimary, int variant) {
        this.variant       = variant;
        this.onClick       = onClick;
        this.usePrimary    = usePrimary;
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        Composer composer = (Composer) param1;
        int flags         = ((Number) param2).intValue();

        if ((flags & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // The same test as the icon choice below. 0 gives -1710752245, and any other
                // value, such as 1 or -1, gives 1829156738.
                int traceKey = (variant == 0) ? -1710752245 : 1829156738;
                String traceLabel = "com.solrabex.app.ui.CreateAlertDialog."
                        + "<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> "
                        + "(CreateAlertDialog.kt:"
                        + ((variant == 0) ? "426" : "491") + ")";
                ComposerKt.traceEventStart(traceKey, flags, -1, traceLabel);
            }

            Function2 iconContent;
            // Only 0 selects DateRangeIconLambda. Every other value takes the alternate branch,
            // matching the trace choice above.
            if (variant == 0) {
                // The key 1245040718 equals the one DateRangeIconLambda traces under. The
                // alternate branch pairs -922155771 with DateRangeIconAltLambda in the same way.
                iconContent = ComposableLambdaKt.rememberComposableLambda(
                        1245040718, true,
                        new DateRangeIconLambda(usePrimary), composer, 54);
            } else {
                iconContent = ComposableLambdaKt.rememberComposableLambda(
                        -922155771, true,
                        new DateRangeIconAltLambda(usePrimary), composer, 54);
            }

            // The button receives only onClick and the icon content. The other parameters are
            // passed as null or false.
            IconButtonKt.IconButton(
                    onClick, null, false, null, null, iconContent,
                    composer, 196608, 30);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
