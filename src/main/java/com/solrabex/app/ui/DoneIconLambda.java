/*
 * Draws a filled "done" icon in the theme's primary colour at a fixed 20.dp, with the description
 * "Marcar como leída". One shared instance is wrapped by
 * NotificationsDialogLambdas.notificationsLambdaH. It emits the icon or keeps the last output when
 * the composer skips.
 */
package com.solrabex.app.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DoneKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Primary-tinted 20.dp "done" icon for marking a notification as read.
 */
public final class DoneIconLambda implements Function2 {

    /**
     * Has no fields, so this single instance is shared by every caller.
     */
    public static final DoneIconLambda instance = new DoneIconLambda();

    @Override
    public Object invoke(Object param1, Object param2) {
        Composer composer = (Composer) param1;
        int flags = ((Number) param2).intValue();

        // The icon is emitted unless the low two bits of flags equal 2 and the composer is
        // skipping.
        if ((flags & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        400424489, flags, -1,
                        "com.solrabex.app.ui.ComposableSingletons$NotificationsDialogKt.lambda$400424489"
                                + ".<anonymous> (NotificationsDialog.kt:294)");
            }

            ImageVector check = DoneKt.getDone(Icons.INSTANCE.getDefault());
            // The primary colour is read from the current theme each time the icon is emitted.
            long tint = MaterialTheme.INSTANCE
                    .getColorScheme(composer, MaterialTheme.$stable)
                    .getPrimary_0d7_KjU();

            // 20.dp size modifier.
            Modifier modifier = SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(20));

            // Same size and argument layout as DeleteIconLambda. Only the image, description and
            // tint differ.
            IconKt.Icon_ww6aTOc(check, "Marcar como leída", modifier, tint, composer, 432, 0);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On a skipped run no modifier is built and no colour is looked up.
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
