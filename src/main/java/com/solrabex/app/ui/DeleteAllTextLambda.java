/*
 * Shows the text "Eliminar todas las notificaciones" in bold. The font weight is the only styling
 * this body sets. One shared instance is wrapped by
 * NotificationsDialogLambdas.notificationsLambdaF. On a skippable run the composer keeps the
 * previous text instead.
 */
package com.solrabex.app.ui;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Bold "delete all notifications" text.
 */
public final class DeleteAllTextLambda implements Function2 {

    /**
     * Holds no state, so one instance is reused everywhere.
     */
    public static final DeleteAllTextLambda instance = new DeleteAllTextLambda();

    @Override
    public Object invoke(Object param1, Object param2) {
        Composer composer = (Composer) param1;
        int flags = ((Number) param2).intValue();

        // The text is emitted unless the low two bits of flags equal 2 and the composer reports
        // skipping.
        if ((flags & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        756697171, flags, -1,
                        "com.solrabex.app.ui.ComposableSingletons$NotificationsDialogKt.lambda$756697171"
                                + ".<anonymous> (NotificationsDialog.kt:178)");
            }

            // The same phrase serves as the content description of DeleteAllIconLambda, so the two
            // read alike. Only text and fontWeight come from this body. No colour is read from the
            // theme here, unlike the icon bodies in this package.
            TextKt.Text__4IGK_g(
                    "Eliminar todas las notificaciones",  // text
                    null,  // modifier
                    0L,    // color
                    0L,    // fontSize
                    null,  // fontStyle
                    FontWeight.Companion.getBold(),  // fontWeight = Bold
                    null,  // fontFamily
                    0L,    // letterSpacing
                    null,  // textDecoration
                    null,  // textAlign
                    0L,    // lineHeight
                    0,     // overflow
                    false, // softWrap
                    0,     // maxLines
                    0,     // minLines
                    null,  // onTextLayout
                    null,  // style
                    composer, 196614, 0, 131038);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // A skipped run leaves the earlier text in place.
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
