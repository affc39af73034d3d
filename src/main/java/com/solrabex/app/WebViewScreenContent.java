/*
 * Builds the top app bar of the web view screen from state objects the screen already owns. invoke
 * passes the empty singleton as the title, a NotificationBadge built from the loading flag, error
 * message and web view state, and a TopBarActions built from the remaining fields. Each of the two
 * is wrapped with rememberComposableLambda. The class only forwards references and neither reads
 * nor writes any of the states itself.
 */
package com.solrabex.app;

import android.content.Context;

import androidx.compose.material3.AppBarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;

import com.solrabex.app.data.api.ApiClient;
import com.solrabex.app.data.repository.AlertRepository;

import kotlinx.coroutines.CoroutineScope;

/**
 * Compose content lambda for the top app bar used by [WebViewScreen].
 */
public final class WebViewScreenContent implements kotlin.jvm.functions.Function2 {
    public final MutableState showLoading;
    /**
     * Shared by NotificationBadge and TopBarActions, so a write from one side is seen by the
     * other.
     */
    public final MutableState errorMessage;
    /**
     * Read-only State, unlike the other holders; only NotificationBadge receives it.
     */
    public final State webViewState;
    public final Context context;
    public final AlertRepository alertRepository;
    public final CoroutineScope scope;
    public final ApiClient apiClient;
    public final MutableState showAlertDialog;
    public final MutableState alertTitle;
    public final MutableState alertBody;
    public final MutableState alertVisible;
    public final MutableState refreshing;
    public final String url;
    public final MutableState showMenu;
    public final MutableState canGoBack;
    public final MutableState canGoForward;
    public final MutableState autoRefreshEnabled;
    public final MutableState lastRefreshTime;

  /**
   * Takes eighteen arguments, most of them MutableState; because they share a type, swapping two
   * at a call site still compiles.
   */
  public WebViewScreenContent(MutableState showLoading, MutableState errorMessage, androidx.compose.runtime.State webViewState, Context context, AlertRepository alertRepository, CoroutineScope scope, ApiClient apiClient, MutableState showAlertDialog, MutableState alertTitle, MutableState alertBody, MutableState alertVisible, MutableState refreshing, String url, MutableState showMenu, MutableState canGoBack, MutableState canGoForward, MutableState autoRefreshEnabled, MutableState lastRefreshTime) {
    this.showLoading = showLoading;
    this.errorMessage = errorMessage;
    this.webViewState = webViewState;
    this.context = context;
    this.alertRepository = alertRepository;
    this.scope = scope;
    this.apiClient = apiClient;
    this.showAlertDialog = showAlertDialog;
    this.alertTitle = alertTitle;
    this.alertBody = alertBody;
    this.alertVisible = alertVisible;
    this.refreshing = refreshing;
    this.url = url;
    this.showMenu = showMenu;
    this.canGoBack = canGoBack;
    this.canGoForward = canGoForward;
    this.autoRefreshEnabled = autoRefreshEnabled;
    this.lastRefreshTime = lastRefreshTime;
  }

  @java.lang.Override
  public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
    Composer composer = (Composer) obj;
    int intValue = ((Number) obj2).intValue();
    // Skips when the low two bits of the change flags equal 2 and the composer allows it; the
    // captured fields are then not passed on again.
    if ((intValue & 3) != 2 || !composer.getSkipping()) {
      if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
        androidx.compose.runtime.ComposerKt.traceEventStart(1027163870, intValue, -1, "com.solrabex.app.WebViewScreen.<anonymous> (MainActivity.kt:446)");
      }
      // The kind 0 singleton draws nothing, so the bar shows no title text.
      ComposableLambda lambda$1123506330 = ComposableSingletons.lambdaIndex1123506330;
      MutableState mutableState = this.showLoading;
      MutableState mutableState2 = this.errorMessage;
      androidx.compose.runtime.State state = this.webViewState;
      // rememberComposableLambda keeps one lambda per key across recompositions and updates the
      // block it calls, so the bar's children get stable instances that still see the latest
      // captured states. TopBarActions takes its arguments in a different order from this
      // constructor, with apiClient, alertRepository, url and scope last.
      AppBarKt.TopAppBar_GHTll3U(lambda$1123506330, null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1412325720, true, new NotificationBadge(mutableState, mutableState2, state), composer, 54), androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1513793807, true, new TopBarActions(this.context, this.showAlertDialog, mutableState2, this.alertTitle, this.alertBody, this.alertVisible, this.refreshing, this.showMenu, this.canGoBack, this.canGoForward, this.autoRefreshEnabled, this.lastRefreshTime, this.apiClient, this.alertRepository, this.url, this.scope), composer, 54), 0.0f, null, null, null, composer, 3462, 242);
      if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
        androidx.compose.runtime.ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }
    return kotlin.Unit.INSTANCE;
  }
}
