/*
 * Draws a filled delete icon in the theme's error colour at a fixed 20.dp, with the description
 * "Eliminar". One shared instance is wrapped by NotificationsDialogLambdas.notificationsLambdaI.
 * Each call either emits the icon or keeps the previous output.
 */
package com.solrabex.app.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DeleteKt;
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
 * Error-tinted 20.dp delete icon for a single notification.
 */
public final class DeleteIconLambda implements Function2 {

    /**
     * Has no fields, so a single instance is shared by every use.
     */
    public static final DeleteIconLambda instance = new DeleteIconLambda();

    @Override
    public Object invoke(Object param1, Object param2) {
        Composer composer = (Composer) param1;
        int flags = ((Number) param2).intValue();

        // The icon is drawn unless the low two bits of flags equal 2 and the composer is skipping.
        if ((flags & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        1582752356, flags, -1,
                        "com.solrabex.app.ui.ComposableSingletons$NotificationsDialogKt.lambda$1582752356"
                                + ".<anonymous> (NotificationsDialog.kt:308)");
            }

            ImageVector dim = DeleteKt.getDelete(Icons.INSTANCE.getDefault());
            // Uses the same error colour as DeleteAllIconLambda, read from the current theme.
            long tint = MaterialTheme.INSTANCE
                    .getColorScheme(composer, MaterialTheme.$stable)
                    .getError_0d7_KjU();

            // 20.dp size — same modifier call as DoneIconLambda.
            Modifier modifier = SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(20));

            // Unlike the two full-size icons of this dialog, this one gets the 20.dp modifier. It
            // is the same size as DoneIconLambda.
            IconKt.Icon_ww6aTOc(dim, "Eliminar", modifier, tint, composer, 432, 0);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On a skipped run no modifier is built and no colour is read.
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
