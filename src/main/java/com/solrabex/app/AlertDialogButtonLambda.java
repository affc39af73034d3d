/*
 * Renders one of two dialog buttons as a composable body called with a Composer and change flags,
 * with kind picking the branch. Each branch wraps the click handler in a DialogStateAction built
 * from action and state. It caches that handler in the composition slot and passes it to a
 * Material3 Button or TextButton whose label is a shared singleton composable.
 */
package com.solrabex.app;

import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

/**
 * Dialog button bodies:
 *
 * - kind 0 draws the confirm button of [AutoRefreshInfoDialog].
 * - any other kind draws the error-coloured text button of the create-alert dialog.
 *
 * The click handler is remembered and only rebuilt when [action] changes.
 */
public final class AlertDialogButtonLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the branch in invoke: 0 for the filled Button, any other value for the TextButton.
     */
    public final int kind;
    /**
     * Cast to Function1 when kind is 0 and to Function0 otherwise, so passing the other shape
     * throws ClassCastException during composition.
     */
    public final kotlin.Function action;
    public final MutableState state;

  public AlertDialogButtonLambda(kotlin.Function function, MutableState mutableState, int i) {
    this.kind = i;
    this.action = function;
    this.state = mutableState;
  }

  @java.lang.Override
  public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
    switch (this.kind) {
      case 0:
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The body runs unless the low two bits of the change flags equal 2 and the composer
        // allows skipping; in that case skipToGroupEnd keeps the previous output.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
          if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(873256633, intValue, -1, "com.solrabex.app.AutoRefreshInfoDialog.<anonymous> (MainActivity.kt:902)");
          }
          // The replace group brackets the remembered slot so rememberedValue and
          // updateRememberedValue address the same position; it is closed before the Button call.
          composer.startReplaceGroup(-1633490746);
          kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) this.action;
          MutableState mutableState = this.state;
          // Only the callback is compared, so a handler built with an earlier state is kept until
          // the callback itself differs.
          boolean changed = composer.changed(callback);
          Object rememberedValue = composer.rememberedValue();
          // Rebuilds on first composition, when the slot is empty, or when the callback changed;
          // otherwise the same onClick instance is reused.
          if (changed || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new androidx.compose.runtime.DialogStateAction(4, callback, mutableState);
            composer.updateRememberedValue(rememberedValue);
          }
          kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) rememberedValue;
          composer.endReplaceGroup();
          // The label is the singleton stored as lambdaIndex512736937 in ComposableSingletons.
          ButtonKt.Button(onClick, null, false, null, null, null, null, null, null, ComposableSingletons.lambdaIndex512736937, composer, 805306368, 510);
          if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
          }
        } else {
          composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
      default:
        Composer composer2 = (Composer) obj;
        int intValue2 = ((Number) obj2).intValue();
        if ((intValue2 & 3) != 2 || !composer2.getSkipping()) {
          if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-1527572069, intValue2, -1, "com.solrabex.app.ui.CreateAlertDialog.<anonymous> (CreateAlertDialog.kt:817)");
          }
          composer2.startReplaceGroup(-1633490746);
          kotlin.jvm.functions.Function0 callback2 = (kotlin.jvm.functions.Function0) this.action;
          MutableState mutableState2 = this.state;
          boolean changed2 = composer2.changed(callback2);
          Object rememberedValue2 = composer2.rememberedValue();
          if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
            rememberedValue2 = new androidx.compose.runtime.DialogStateAction(5, callback2, mutableState2);
            composer2.updateRememberedValue(rememberedValue2);
          }
          kotlin.jvm.functions.Function0 onClick2 = (kotlin.jvm.functions.Function0) rememberedValue2;
          composer2.endReplaceGroup();
          // The content colour is read from the current theme's error colour on every run, so a
          // theme change recolours the button.
          ButtonKt.TextButton(onClick2, null, false, null, ButtonDefaults.INSTANCE.textButtonColors_ro_MJ88(0L, MaterialTheme.INSTANCE.getColorScheme(composer2, MaterialTheme.$stable).getError_0d7_KjU(), 0L, 0L, composer2, ButtonDefaults.$stable << 12, 13), null, null, null, null, com.solrabex.app.ui.CreateAlertComposables.createAlertLambdaJ, composer2, 805306368, 494);
          if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
          }
        } else {
          composer2.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
  }
}
