/*
 * Draws a filled check-circle icon in the theme's primary colour, with the content description
 * "Marcar todas como leídas". One shared instance is wrapped by NotificationsDialogLambdas, and
 * each call either emits the icon or lets Compose keep what it drew last time.
 */
package com.solrabex.app.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CheckCircleKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Primary-tinted check icon for marking all notifications as read.
 */
public final class CheckAllIconLambda implements Function2 {

    /**
     * Holds no state, so this one instance serves every composition.
     * NotificationsDialogLambdas.notificationsLambdaA wraps it.
     */
    public static final CheckAllIconLambda instance = new CheckAllIconLambda();

    @Override
    public Object invoke(Object param1, Object param2) {
        Composer composer = (Composer) param1;
        int flags = ((Number) param2).intValue();

        // The icon is emitted unless the low two bits of flags equal 2 and the composer also
        // reports skipping. In that case skipToGroupEnd keeps the previous output.
        if ((flags & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        670803392, flags, -1,
                        "com.solrabex.app.ui.ComposableSingletons$NotificationsDialogKt.lambda$670803392"
                                + ".<anonymous> (NotificationsDialog.kt:78)");
            }

            ImageVector dim = CheckCircleKt.getCheckCircle(Icons.INSTANCE.getDefault());
            // The colour is read from the current MaterialTheme each time the body runs, so a
            // theme change recolours the icon.
            long tint = MaterialTheme.INSTANCE
                    .getColorScheme(composer, MaterialTheme.$stable)
                    .getPrimary_0d7_KjU();

            IconKt.Icon_ww6aTOc(dim, "Marcar todas como leídas", null, tint, composer, 48, 4);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
