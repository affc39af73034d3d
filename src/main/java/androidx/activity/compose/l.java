package androidx.activity.compose;

import androidx.compose.runtime.State;

import activity.BackEvent;
import activity.OnBackPressedCallback;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

/**
 * An OnBackPressedCallback that passes back events to a handler lambda held in a Compose State,
 * one {@link j_2} per gesture.
 */
public final class l extends OnBackPressedCallback {

	public j_2 d;

	public final CoroutineScope e;

	public final State f;

	/**
	 * Creates the callback.
	 *
	 * @param scope The scope the gesture handlers are launched in.
	 * @param onBackState Compose State of the handler lambda.
	 */
	public l(boolean enabled, CoroutineScope scope, State onBackState) {
		super(enabled);
		this.e = scope;
		this.f = onBackState;
	}

	/**
	 * Called when a predictive back gesture is cancelled; cancels the current gesture handler.
	 */
	@Override public void handleOnBackCancelled() {
		// d keeps pointing at the cancelled handler, no longer marked started, so the next back
		// press replaces it.
		j_2 processor = this.d;
		if (processor != null) {
			processor.a();
			processor.a = false;
		}
	}

	/**
	 * Called when the back gesture completes or an instant back is fired.
	 * Closes the event channel to signal the Compose code that the gesture has finished.
	 */
	@Override public void handleOnBackPressed() {
		j_2 backGestureHandler = this.d;
		// A handler left by an earlier back press without a gesture start is cancelled and
		// replaced; one from handleOnBackStarted is kept so its events end with this press.
		if (backGestureHandler != null && !backGestureHandler.a) {
			backGestureHandler.a();
			this.d = null;
		}
		if (this.d == null) {
			// Instant back with no gesture: a fresh handler gets the current lambda and is closed
			// right away below.
			this.d = new j_2(this.e, false, (Function2) this.f.getValue());
		}
		j_2 processor = this.d;
		if (processor != null) {
			processor.b.close((Throwable) null);
			// The gesture is over: the next back press replaces this handler.
			processor.a = false;
		}
	}

	/**
	 * Called for each progress event during a predictive back gesture (e.g., swiping).
	 * Sends the new back event to the current gesture handler.
	 *
	 * @param backEvent The event containing touch information from the system.
	 */
	@Override public void handleOnBackProgressed(BackEvent backEvent) {
		super.handleOnBackProgressed(backEvent);
		j_2 processor = this.d;
		// Without a started handler, progress events are dropped.
		if (processor != null) {
			processor.b.trySend_JP2dKIU(backEvent);
		}
	}

	/**
	 * Called when a predictive back gesture begins.
	 * Cancels any current gesture handler and creates a new one.
	 *
	 * @param backEvent The initial event containing touch information from the system.
	 */
	@Override public void handleOnBackStarted(BackEvent backEvent) {
		super.handleOnBackStarted(backEvent);
		j_2 processor = this.d;
		if (processor != null) {
			processor.a();
		}
		// The lambda is read at gesture start; a State change mid-gesture does not affect this
		// handler.
		this.d = new j_2(this.e, true, (Function2) this.f.getValue());
	}
}
