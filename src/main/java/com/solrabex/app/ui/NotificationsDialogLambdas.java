/*
 * Holds ten untracked composable lambdas, each created once when the class is first used and
 * shared through static fields. Each wraps one body: the icon and text singletons of this package,
 * named lambda members of UpgradeCheckTask and CreateAlertContent, or
 * MeInteresaButtonContent.INSTANCE. ClearNotificationsButton, for example, passes
 * notificationsLambdaD as its button content.
 */
package com.solrabex.app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Singleton composable lambdas of the notifications dialog.
 */
public abstract class NotificationsDialogLambdas {

    /**
     * For the bodies defined in this package, the key equals the one the body passes to
     * traceEventStart: 670803392 here matches CheckAllIconLambda. Changing only one side breaks
     * that match.
     */
    public static final ComposableLambda notificationsLambdaA =
            ComposableLambdaKt.composableLambdaInstance(
                    670803392, false, CheckAllIconLambda.instance);

    public static final ComposableLambda notificationsLambdaB =
            ComposableLambdaKt.composableLambdaInstance(
                    -98396183, false, DeleteAllIconLambda.instance);

    public static final ComposableLambda notificationsLambdaC =
            ComposableLambdaKt.composableLambdaInstance(
                    -1706902576, false, UpgradeCheckTask.lambdaMinus1706902576);

    /**
     * Used as the content of ClearNotificationsButton's text button.
     */
    public static final ComposableLambda notificationsLambdaD =
            ComposableLambdaKt.composableLambdaInstance(
                    986143354, false, UpgradeCheckTask.lambda986143354);

    public static final ComposableLambda notificationsLambdaE =
            ComposableLambdaKt.composableLambdaInstance(
                    62975928, false, UpgradeCheckTask.lambda62975928);

    /**
     * Key 756697171 matches DeleteAllTextLambda's trace key.
     */
    public static final ComposableLambda notificationsLambdaF =
            ComposableLambdaKt.composableLambdaInstance(
                    756697171, false, DeleteAllTextLambda.instance);

    public static final ComposableLambda notificationsLambdaG =
            ComposableLambdaKt.composableLambdaInstance(
                    -1852370190, false, CreateAlertContent.lambdaMinus1852370190);

    public static final ComposableLambda notificationsLambdaH =
            ComposableLambdaKt.composableLambdaInstance(
                    400424489, false, DoneIconLambda.instance);

    public static final ComposableLambda notificationsLambdaI =
            ComposableLambdaKt.composableLambdaInstance(
                    1582752356, false, DeleteIconLambda.instance);

    public static final ComposableLambda notificationsLambdaJ =
            ComposableLambdaKt.composableLambdaInstance(
                    -2138095001, false, MeInteresaButtonContent.INSTANCE);
}
