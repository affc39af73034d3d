/*
 * Composable body that draws the default filled notifications icon, shared as one instance and
 * registered in ComposableSingletons under key 1976720277.
 */
package com.solrabex.app;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.NotificationsKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;

/**
 * Draws the notifications bell icon with content description
 * `"Notificaciones"`.
 */
public final class NotificationsIconLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Stateless, so the same instance backs every use.
     */
    public static final NotificationsIconLambda instance = new NotificationsIconLambda();

  @java.lang.Override
  public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
    Composer composer = (Composer) obj;
    int intValue = ((Number) obj2).intValue();
    // Redraws unless the low two bits of the change flags equal 2 and skipping is allowed.
    if ((intValue & 3) != 2 || !composer.getSkipping()) {
      if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
        androidx.compose.runtime.ComposerKt.traceEventStart(1976720277, intValue, -1, "com.solrabex.app.ComposableSingletons$MainActivityKt.lambda$1976720277.<anonymous> (MainActivity.kt:455)");
      }
      // The content description is the label accessibility services announce for the icon; the
      // vector comes from Icons.Default.
      IconKt.Icon_ww6aTOc(NotificationsKt.getNotifications(Icons.INSTANCE.getDefault()), "Notificaciones", null, 0L, composer, 48, 12);
      if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
        androidx.compose.runtime.ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }
    return kotlin.Unit.INSTANCE;
  }
}
