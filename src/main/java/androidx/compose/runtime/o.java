package androidx.compose.runtime;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Function2 passing a block to one of the {@link Updater} calls, selected by {@link #b}. */
public final class o implements Function2 {

	public final int b;
	public final Function1 c;

	public o(Function1 block, int kind) {
		this.b = kind;
		this.c = block;
	}

	@Override public Object invoke(Object first, Object second) {
		// Kind 0 uses Updater.a, every other value Updater.b; second must be Unit or null.
		switch (b) {
			case 0 :
				return Updater.a(c, first, (Unit) second);
			default :
				return Updater.b(c, first, (Unit) second);
		}
	}
}
