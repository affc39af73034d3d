/*
 * Wraps one of two composable calls as a Function2 over a Composer and a changed Integer, with the
 * captured value in d, stored flags in c, and b choosing the call.
 */
package androidx.compose.runtime;

import androidx.compose.ui.Modifier;

import com.solrabex.app.MainActivityScreens;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/**
 * Composable Function2 whose behaviour is selected by {@link #b}.
 */
public final class i_2 implements Function2 {

	public final int b;
	public final Object d;
	public final int c;

	public i_2(Object value, int changedFlags, int kind) {
		this.b = kind;
		this.d = value;
		this.c = changedFlags;
	}

	@Override
	public Object invoke(Object first, Object second)
	{
		Composer composer = (Composer) first;
		Integer changed = (Integer) second;
		switch (b){
			case 0:
				return EffectsKt.a((Function2) d, c, composer, changed.intValue());
			default: {
				changed.getClass();
				// Sets the lowest bit of the stored flags before updateChangedFlags; d must be a
				// Modifier.Companion here.
				int i = RecomposeScopeImplKt.updateChangedFlags(c | 1);
				MainActivityScreens.WebViewScreen((Modifier.Companion) d, composer, i);
				return Unit.INSTANCE;
			}
		}
    }
}
