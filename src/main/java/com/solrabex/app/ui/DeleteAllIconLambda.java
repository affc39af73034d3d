/*
 * Draws a filled delete icon in the theme's error colour, with the description "Eliminar todas las
 * notificaciones". One shared instance is wrapped by
 * NotificationsDialogLambdas.notificationsLambdaB, and each call emits the icon or keeps the last
 * output.
 */
package com.solrabex.app.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DeleteKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Error-tinted delete icon for deleting all notifications.
 */
public final class DeleteAllIconLambda implements Function2 {

    /**
     * Holds no fields, so one instance is shared by every use.
     */
    public static final DeleteAllIconLambda instance = new DeleteAllIconLambda();

    @Override
    public Object invoke(Object param1, Object param2) {
        Composer composer = (Composer) param1;
        int flags = ((Number) param2).intValue();

        // Emits unless the low two bits of flags equal 2 and the composer is skipping. Then
        // skipToGroupEnd keeps what was drawn before.
        if ((flags & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -98396183, flags, -1,
                        "com.solrabex.app.ui.ComposableSingletons$NotificationsDialogKt.lambda$-98396183"
                                + ".<anonymous> (NotificationsDialog.kt:89)");
            }

            ImageVector dim = DeleteKt.getDelete(Icons.INSTANCE.getDefault());
            // The error colour is looked up in the current theme on every emitting run.
            long tint = MaterialTheme.INSTANCE
                    .getColorScheme(composer, MaterialTheme.$stable)
                    .getError_0d7_KjU();

            // The same phrase is the text of DeleteAllTextLambda, so the icon and the text
            // describe the same action.
            IconKt.Icon_ww6aTOc(dim, "Eliminar todas las notificaciones", null, tint, composer, 48, 4);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
