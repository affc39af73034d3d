/*
 * Holds thirteen composable lambdas, each created once when the class is initialised and shared
 * through static fields. None is marked as tracked. Each wraps one body from CreateAlertContent,
 * UpgradeCheckTask, CancelButtonContent or CloseButtonContent under its own integer key. Callers
 * read these fields rather than building new lambda instances, so every use of a field refers to
 * the same object.
 */
package com.solrabex.app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Singleton composable lambdas.
 */
public abstract class CreateAlertComposables {

    /**
     * Every key in this class is different. Where the wrapped member's name carries a number, the
     * key equals it: -1312672514 here wraps lambdaMinus1312672514. Keep the pairs in step when
     * editing.
     */
    public static final ComposableLambda createAlertLambdaA =
            ComposableLambdaKt.composableLambdaInstance(
                    -1312672514, false, CreateAlertContent.lambdaMinus1312672514);

    public static final ComposableLambda createAlertLambdaB =
            ComposableLambdaKt.composableLambdaInstance(
                    2086489101, false, CreateAlertContent.lambda2086489101);

    public static final ComposableLambda createAlertLambdaC =
            ComposableLambdaKt.composableLambdaInstance(
                    2131688885, false, CreateAlertContent.lambda2131688885);

    public static final ComposableLambda createAlertLambdaD =
            ComposableLambdaKt.composableLambdaInstance(
                    1453941358, false, CreateAlertContent.lambda1453941358);

    public static final ComposableLambda createAlertLambdaE =
            ComposableLambdaKt.composableLambdaInstance(
                    -2032103643, false, CreateAlertContent.lambdaMinus2032103643);

    public static final ComposableLambda createAlertLambdaF =
            ComposableLambdaKt.composableLambdaInstance(
                    1995813862, false, CreateAlertContent.lambda1995813862);

    /**
     * The bodies of G, J and K come from UpgradeCheckTask rather than CreateAlertContent.
     */
    public static final ComposableLambda createAlertLambdaG =
            ComposableLambdaKt.composableLambdaInstance(
                    -44022909, false, UpgradeCheckTask.lambdaMinus44022909);

    public static final ComposableLambda createAlertLambdaH =
            ComposableLambdaKt.composableLambdaInstance(
                    -629775796, false, CancelButtonContent.INSTANCE);

    public static final ComposableLambda createAlertLambdaI =
            ComposableLambdaKt.composableLambdaInstance(
                    1950475512, false, CloseButtonContent.INSTANCE);

    public static final ComposableLambda createAlertLambdaJ =
            ComposableLambdaKt.composableLambdaInstance(
                    -164738472, false, UpgradeCheckTask.lambdaMinus164738472);

    public static final ComposableLambda createAlertLambdaK =
            ComposableLambdaKt.composableLambdaInstance(
                    -145197350, false, UpgradeCheckTask.lambdaMinus145197350);

    public static final ComposableLambda createAlertLambdaL =
            ComposableLambdaKt.composableLambdaInstance(
                    -1488489825, false, CreateAlertContent.lambdaMinus1488489825);

    public static final ComposableLambda createAlertLambdaM =
            ComposableLambdaKt.composableLambdaInstance(
                    -1478719264, false, CreateAlertContent.lambdaMinus1478719264);
}
