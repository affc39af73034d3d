package androidx.compose.runtime;

import androidx.collection.a0_2;
import androidx.compose.runtime.tooling.CompositionErrorContextImpl;

import com.solrabex.app.data.repository.AlertRepository;
import com.solrabex.app.ui.MarkAllNotificationsReadEffect;

import lang.Unit;

import kotlinx.coroutines.C;
import kotlinx.coroutines.G_2;

import functions.Function0;
import functions.Function1;

/** Function0 over two captured values whose behaviour is selected by {@link #b}. */
public final class d_2 implements Function0 {

	public final int b;
	public final Object c;
	public final Object d;

	public d_2(int kind, Object first, Object second) {
		b = kind;
		c = first;
		d = second;
	}

	@Override public Object invoke() {
		switch (b) {
			case 0 :
				return ComposerImpl.a((ComposerImpl) c, (MovableContentStateReference) d);
			case 1 :
				return Recomposer.d((a0_2) c, (ControlledComposition) d);
			case 2 :
				return CompositionErrorContextImpl.a(((CompositionErrorContextImpl) c), d);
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
				MarkAllNotificationsReadEffect markAllNotificationsReadEffect = new MarkAllNotificationsReadEffect((AlertRepository) d, null);
				G_2.m((C) c, null, null, markAllNotificationsReadEffect, 3);
				return Unit.INSTANCE;
		}
	}
}
