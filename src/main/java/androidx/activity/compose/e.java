package androidx.activity.compose;

import androidx.compose.runtime.State;

import activity.OnBackPressedCallback;

import kotlin.jvm.functions.Function0;

/** Back callback that invokes the lambda currently held in a Compose State. */
public final class e extends OnBackPressedCallback {

	public final State d;

	/** Creates an OnBackPressedCallback linked to a Compose State holding the back lambda */
	public e(boolean enabled, State onBackState) {
		super(enabled);
		// The lambda is read at each back press, so later values of the State take effect.
		d = onBackState;
	}

	/** Called when the back button is pressed in Compose. */
	@Override public void handleOnBackPressed() {
		((Function0) d.getValue()).invoke();
	}
}
