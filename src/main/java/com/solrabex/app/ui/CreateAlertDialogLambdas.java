/*
 * Keeps two untracked composable lambdas, created once at class initialisation: one wraps
 * AlertSummaryCardContent.INSTANCE and the other UpgradeCheckTask.lambda968235528, each under the
 * key given beside it.
 */
package com.solrabex.app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Singleton composable lambdas.
 */
public abstract class CreateAlertDialogLambdas {

    public static final ComposableLambda createAlertDialogLambdaA =
            ComposableLambdaKt.composableLambdaInstance(
                    870069770, false, AlertSummaryCardContent.INSTANCE);

    public static final ComposableLambda createAlertDialogLambdaB =
            ComposableLambdaKt.composableLambdaInstance(
                    968235528, false, UpgradeCheckTask.lambda968235528);
}
