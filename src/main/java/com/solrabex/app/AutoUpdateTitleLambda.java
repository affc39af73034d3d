/*
 * Composable body that draws a fixed bold title string, shared as one stateless instance and
 * registered in ComposableSingletons under key 1873498045.
 */
package com.solrabex.app;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.font.FontWeight;

/**
 * Title text `"Actualización Automática"` in bold.
 */
public final class AutoUpdateTitleLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Holds no state, so one instance serves every composition.
     */
    public static final AutoUpdateTitleLambda instance = new AutoUpdateTitleLambda();

  @java.lang.Override
  public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
    Composer composer = (Composer) obj;
    int intValue = ((Number) obj2).intValue();
    // Skips when the low two bits of the change flags equal 2 and the composer allows it, keeping
    // the previous text.
    if ((intValue & 3) != 2 || !composer.getSkipping()) {
      if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
        androidx.compose.runtime.ComposerKt.traceEventStart(1873498045, intValue, -1, "com.solrabex.app.ComposableSingletons$MainActivityKt.lambda$1873498045.<anonymous> (MainActivity.kt:875)");
      }
      // Only the text and the bold weight are set; the remaining arguments are null or zero.
      TextKt.Text__4IGK_g("Actualización Automática", null, 0L, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038);
      if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
        androidx.compose.runtime.ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }
    return kotlin.Unit.INSTANCE;
  }
}
