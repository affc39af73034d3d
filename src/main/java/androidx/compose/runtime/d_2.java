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

/** Function0 over two captured values whose behaviour is selected by {@link #b}. */
public final class d_2 implements Function0<Unit> {

	public final int b;
	public final Object c;
	public final Object d;

	public d_2(int kind, Object first, Object second) {
		b = kind;
		c = first;
		d = second;
	}

	@Override public Unit invoke() {
		switch (b) {
			case 3 :
				((MutableState) c).setValue(Boolean.FALSE);
				((MutableState) d).setValue(null);
				return Unit.INSTANCE;
			case 4 :
				// Read at invoke time; a null state value throws NullPointerException when
				// unboxed.
				Boolean bool = (Boolean) ((MutableState) d).getValue();
				bool.booleanValue();
				((Function1) c).invoke(bool);
				return Unit.INSTANCE;
			// The flag is reset before the callback runs; a null callback only resets it.
			case 5 :
				((MutableState) d).setValue(Boolean.FALSE);
				Function0 function0 = (Function0) c;
				if (function0 != null) {
					function0.invoke();
				}
				return Unit.INSTANCE;
			default :
				// A new effect object is built on every call, using the repository held in d.
				BuildersKt.launch((CoroutineScope) c, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
						(s, k) -> MarkAllNotificationsReadEffectKt.MarkAllNotificationsReadEffect((AlertRepository) d, k));
				return Unit.INSTANCE;
		}
	}
}
