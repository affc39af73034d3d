/*
 * Holds three composable bodies selected by kind, each reached through a shared instance. Kind 1
 * applies AppTheme around the singleton that runs kind 2, and kind 2 shows WebViewScreen, so the
 * app root nests the theme and then the screen. Kind 0 emits nothing and fills the top-bar title
 * slot in WebViewScreenContent.
 */
package com.solrabex.app;

import androidx.compose.runtime.Composer;

/**
 * Composable bodies behind three of the singleton lambdas in [ComposableSingletons]:
 * an empty body, the themed app root and the web view screen.
 */
public final class ComposableSingletonLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Each shared instance is handed to ComposableSingletons, which wraps it under the matching
     * group key.
     */
    public static final ComposableSingletonLambda kind0 = new ComposableSingletonLambda(0);
    public static final ComposableSingletonLambda kind1 = new ComposableSingletonLambda(1);
    public static final ComposableSingletonLambda kind2 = new ComposableSingletonLambda(2);

    public final int kind;

  /**
   * Values 0 and 1 pick their branches; any other value runs the web view branch.
   */
  public ComposableSingletonLambda(int i) {
    this.kind = i;
  }

  @java.lang.Override
  public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
    switch (this.kind) {
      case 0:
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Apart from tracing, the kind 0 body does nothing, so the slot it fills renders empty.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
          if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(1123506330, intValue, -1, "com.solrabex.app.ComposableSingletons$MainActivityKt.lambda$1123506330.<anonymous> (MainActivity.kt:447)");
          }
          if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
          }
        } else {
          composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
      case 1:
        Composer composer2 = (Composer) obj;
        int intValue2 = ((Number) obj2).intValue();
        if ((intValue2 & 3) != 2 || !composer2.getSkipping()) {
          if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(777644314, intValue2, -1, "com.solrabex.app.ComposableSingletons$MainActivityKt.lambda$777644314.<anonymous> (MainActivity.kt:131)");
          }
          // The singleton field is read when this body runs rather than when the class loads, so
          // the static setup of the two classes does not depend on their load order.
          theme.ThemeKt.AppTheme(false, false, ComposableSingletons.lambdaIndex94522638, composer2, 384);
          if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
          }
        } else {
          composer2.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
      default:
        Composer composer3 = (Composer) obj;
        int intValue3 = ((Number) obj2).intValue();
        if ((intValue3 & 3) != 2 || !composer3.getSkipping()) {
          if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(94522638, intValue3, -1, "com.solrabex.app.ComposableSingletons$MainActivityKt.lambda$94522638.<anonymous> (MainActivity.kt:132)");
          }
          // Called with null as its first argument.
          MainActivityScreens.WebViewScreen(null, composer3, 0);
          if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
          }
        } else {
          composer3.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
  }
}
