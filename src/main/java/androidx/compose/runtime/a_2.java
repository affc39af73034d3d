package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

/** Function0 whose call is selected by {@link #b}. */
public final class a_2 implements Function0 {

	public final int b;

	public a_2(int kind) { b = kind; }

	@Override public Object invoke() {
		// Kind 0 selects the first call; every other value falls to the second.
		switch (b) {
			case 0 :
				return ActualAndroid_androidKt__MonotonicFrameClock_androidKt.a();
			default :
				return ComputedProvidableCompositionLocal.a();
		}
	}
}
