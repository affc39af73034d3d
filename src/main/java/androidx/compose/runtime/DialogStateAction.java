/*
 * A no-argument callback that does one of four things with two untyped values chosen at
 * construction: kind 3 sets first to false and second to null, kind 4 hands second's Boolean to
 * the callback in first, kind 5 resets the flag in second, and every other kind launches
 * MarkAllNotificationsReadEffect in the scope held by first.
 */
package androidx.compose.runtime;

import com.solrabex.app.data.repository.AlertRepository;
import com.solrabex.app.ui.MarkAllNotificationsReadEffectKt;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Function0 over two captured values whose behaviour is selected by {@link #kind}. */
public final class DialogStateAction implements Function0<Unit> {

	public final int kind;
	public final Object first;
	public final Object second;

	/**
	 * Nothing is checked here; each value is cast only when invoke runs, so a pair that does not
	 * match its kind fails then with ClassCastException.
	 */
	public DialogStateAction(int kind, Object first, Object second) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	@Override public Unit invoke() {
		switch (kind) {
			case 3 :
				((MutableState) first).setValue(Boolean.FALSE);
				((MutableState) second).setValue(null);
				return Unit.INSTANCE;
			case 4 :
				// Read at invoke time; a null state value throws NullPointerException when
				// unboxed.
				Boolean bool = (Boolean) ((MutableState) second).getValue();
				bool.booleanValue();
				((Function1) first).invoke(bool);
				return Unit.INSTANCE;
			// The flag is reset before the callback runs; a null callback only resets it.
			case 5 :
				((MutableState) second).setValue(Boolean.FALSE);
				Function0 function0 = (Function0) first;
				if (function0 != null) {
					function0.invoke();
				}
				return Unit.INSTANCE;
			default :
				// A new effect object is built on every call, using the repository held in second.
				BuildersKt.launch((CoroutineScope) first, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
						(s, k) -> MarkAllNotificationsReadEffectKt.MarkAllNotificationsReadEffect((AlertRepository) second, k));
				return Unit.INSTANCE;
		}
	}
}
