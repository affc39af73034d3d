/*
 * Creates each singleton composable lambda once, when the class is first loaded, by wrapping a
 * shared body instance under a fixed group key. Screens then pass these fields around instead of
 * allocating new lambdas on each composition. Each is created with the tracked flag set to false.
 */
package com.solrabex.app;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Singleton composable lambdas of MainActivity, each created once under its compose group key.
 */
public abstract class ComposableSingletons {
    public static final ComposableLambda lambdaIndex94522638;
    public static final ComposableLambda lambdaIndex777644314;
    public static final ComposableLambda lambdaIndex1123506330;
    public static final ComposableLambda lambdaIndex1976720277;
    public static final ComposableLambda lambdaIndex574773827;
    public static final ComposableLambda lambdaIndex512736937;
    /**
     * Created with key -2055492616; the field name leaves out the minus sign.
     */
    public static final ComposableLambda lambdaIndex2055492616;
    public static final ComposableLambda lambdaIndex1873498045;

  static {
    ComposableLambda composableLambdaInstance = ComposableLambdaKt.composableLambdaInstance(94522638, false, ComposableSingletonLambda.kind2);
    lambdaIndex94522638 = composableLambdaInstance;
    ComposableLambda composableLambdaInstance2 = ComposableLambdaKt.composableLambdaInstance(777644314, false, ComposableSingletonLambda.kind1);
    lambdaIndex777644314 = composableLambdaInstance2;
    ComposableLambda composableLambdaInstance3 = ComposableLambdaKt.composableLambdaInstance(1123506330, false, ComposableSingletonLambda.kind0);
    lambdaIndex1123506330 = composableLambdaInstance3;
    ComposableLambda composableLambdaInstance4 = ComposableLambdaKt.composableLambdaInstance(1976720277, false, NotificationsIconLambda.instance);
    lambdaIndex1976720277 = composableLambdaInstance4;
    ComposableLambda composableLambdaInstance5 = ComposableLambdaKt.composableLambdaInstance(574773827, false, RefreshButtonContent.instance);
    lambdaIndex574773827 = composableLambdaInstance5;
    // Supplies the button label used by AlertDialogButtonLambda kind 0.
    ComposableLambda composableLambdaInstance6 = ComposableLambdaKt.composableLambdaInstance(512736937, false, UpgradeCheckTask.instanceD);
    lambdaIndex512736937 = composableLambdaInstance6;
    ComposableLambda composableLambdaInstance7 = ComposableLambdaKt.composableLambdaInstance(-2055492616, false, UpgradeCheckTask.instanceC);
    lambdaIndex2055492616 = composableLambdaInstance7;
    ComposableLambda composableLambdaInstance8 = ComposableLambdaKt.composableLambdaInstance(1873498045, false, AutoUpdateTitleLambda.instance);
    lambdaIndex1873498045 = composableLambdaInstance8;
  }
}
