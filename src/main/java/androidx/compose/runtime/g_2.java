/*
 * Adapts several composable calls to the Function2 shape of a Composer and a changed Integer. The
 * constructors capture a value in e, a content object in c and stored flags in d. invoke casts its
 * arguments and forwards them to the call that b selects.
 */
package androidx.compose.runtime;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaNImpl;

import com.solrabex.app.MainActivityScreens;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Composable Function2 whose behaviour is selected by {@link #b}. */
public final class g_2 implements Function2 {

	public final int b;
	public final Object e;
	public final Object c;
	public final int d;

	public g_2(int changedFlags, int kind, Object value, Object content) {
		this.b = kind;
		this.e = value;
		this.c = content;
		this.d = changedFlags;
	}

	/**
	 * Fixes the kind at 4 and stores the values array in e, which case 4 casts back to Object[].
	 */
	public g_2(Object[] values, int changedFlags, ComposableLambdaNImpl content) {
		this.b = 4;
		this.e = values;
		this.d = changedFlags;
		this.c = content;
	}

	@Override public Object invoke(Object first, Object second) {
		Composer composer = (Composer) first;
		Integer changed = (Integer) second;
		// How e and c are cast depends on b, so a kind paired with the wrong captured types fails
		// with ClassCastException when invoked, not when constructed.
		switch (b) {
			case 0 :
				return CompositionLocalKt.a(
						(ProvidedValue) e,
						(Function2) c,
						d,
						composer,
						changed.intValue());
			case 1 :
				return CompositionLocalKt.c(
						(ProvidedValue[]) e,
						(Function2) c,
						d,
						composer,
						changed.intValue());
			case 2 :
				return CompositionLocalKt.b(
						(CompositionLocalContext) e,
						(Function2) c,
						d,
						composer,
						changed.intValue());
			case 3 :
				return ComposableLambdaImpl.o(
						(ComposableLambdaImpl) e,
						c,
						d,
						composer,
						changed.intValue());
			case 4 :
				return ComposableLambdaNImpl.a(
						(Object[]) e,
						d,
						(ComposableLambdaNImpl) c,
						composer,
						changed.intValue());
			default: {
				changed.intValue();
				// Sets the lowest bit of the stored flags d and passes them through
				// updateChangedFlags; e must be a Function0 and c a Function1 for the dialog call.
				int i = RecomposeScopeImplKt.updateChangedFlags(d | 1);
				MainActivityScreens.AutoRefreshInfoDialog((Function0) e, (Function1) c, composer, i);
				return Unit.INSTANCE;
			}
		}
	}
}
