/*
 * Renders a text button whose content colour is the theme's error colour and whose content is
 * NotificationsDialogLambdas.notificationsLambdaD. The click action is built from the captured
 * scope, repository and state and stored in the composition. It is rebuilt only when scope or
 * repository changes, or on the first run. Tracing brackets the work only while a trace is in
 * progress.
 */
package com.solrabex.app.ui;

import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import com.solrabex.app.data.repository.AlertRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Error-coloured text button of the notifications dialog.
 */
public final class ClearNotificationsButton implements Function2 {

    /**
     * The button only hands these three values to the click action. It never reads them itself.
     */
    public final kotlinx.coroutines.CoroutineScope scope;
    public final AlertRepository      repository;
    public final MutableState         state;

    public ClearNotificationsButton(kotlinx.coroutines.CoroutineScope scope, AlertRepository repository, MutableState state) {
        this.scope      = scope;
        this.repository = repository;
        this.state      = state;
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        Composer composer = (Composer) param1;
        int flags = ((Number) param2).intValue();

        // The body runs unless the low two bits of flags equal 2 and the composer is skipping.
        // Otherwise skipToGroupEnd keeps the button from the last run.
        if ((flags & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -1691935273, flags, -1,
                        "com.solrabex.app.ui.NotificationsDialog.<anonymous> (NotificationsDialog.kt:189)");
            }

            // Remember the onClick action. The lambda captures scope, repository, and state.
            composer.startReplaceGroup(-1746271574);
            // The non-short-circuit | makes both changedInstance calls run every time. The
            // composer therefore checks both values on each run, even when the first already
            // reports a change.
            boolean changed = composer.changedInstance(scope)
                    | composer.changedInstance(repository);
            Object rememberedAction = composer.rememberedValue();
            // The action is rebuilt when an input changed or when the slot still holds the empty
            // marker on first composition. Example: the same scope and repository with a different
            // state object keep the stored action, because state is not checked.
            if (changed || rememberedAction == Composer.Companion.getEmpty()) {
                // The arguments go in the order scope, state, repository, which differs from the
                // field order.
                rememberedAction = new androidx.compose.runtime.changelist.b_2(scope, state, repository, 3);
                composer.updateRememberedValue(rememberedAction);
            }
            Function0 onClickAction = (Function0) rememberedAction;
            composer.endReplaceGroup();

            long deleteTint = MaterialTheme.INSTANCE
                    .getColorScheme(composer, MaterialTheme.$stable)
                    .getError_0d7_KjU();

            // Only contentColor is taken from the theme here. The click goes to the remembered
            // action, not to a new object made on each run.
            ButtonKt.TextButton(
                    onClickAction,           // onClick
                    null,                    // modifier
                    false,
                    null,                    // shape
                    ButtonDefaults.INSTANCE.textButtonColors_ro_MJ88(
                            0L,
                            deleteTint, // contentColor → error
                            0L, 0L,
                            composer, ButtonDefaults.$stable << 12, 13),
                    null,                    // elevation
                    null,                    // border
                    null,                    // contentPadding
                    null,                    // interactionSource
                    NotificationsDialogLambdas.notificationsLambdaD, // content
                    composer, 805306368, 494);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
