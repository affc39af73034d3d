package androidx.activity.compose;

import androidx.compose.runtime.DisposableEffectResult;

import activity.Cancellable;
import activity.OnBackPressedCallback;

import java.util.Iterator;

/** Disposable effect result that cancels everything registered on a back callback. */
public final class b_2 implements DisposableEffectResult {

	public final int a;
	public final OnBackPressedCallback b;

	/** Creates a result for {@code callback}; {@code kind} tells which callback class it holds. */
	public b_2(OnBackPressedCallback callback, int kind) {
		a = kind;
		b = callback;
	}

	/**
	 * Cancels every cancellable registered on the callback.
	 */
	@Override public void dispose() {
		// Kind 0 means the callback is an e, any other value an l; a mismatch throws
		// ClassCastException.
		switch (a) {
			case 0:
				e stateCallback = (e) b;
				for (Iterator iterator = stateCallback.cancellables.iterator(); iterator.hasNext();) {
					Cancellable cancellable = (Cancellable) iterator.next();
					// Entries are cancelled but not removed from the list here.
					cancellable.cancel();
				}
				break;
			default:
				l gestureCallback = (l) b;
				for (Iterator iterator = gestureCallback.cancellables.iterator(); iterator.hasNext();) {
					Cancellable cancellable = (Cancellable) iterator.next();
					cancellable.cancel();
				}
				break;
		}
	}
}
