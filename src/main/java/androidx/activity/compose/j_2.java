package androidx.activity.compose;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.C;
import kotlinx.coroutines.E0;
import kotlinx.coroutines.G_2;
import kotlinx.coroutines.channels.H_2;
import kotlinx.coroutines.channels.n;

import functions.Function2;

/**
 * Holds the event channel of one back gesture and the job launched with the composable's back
 * handler.
 */
public final class j_2 {

	public boolean a;
	public final n b;
	public final E0 c;

	/**
	 * Creates the channel and launches the job.
	 *
	 * @param scope The scope the job is launched in.
	 * @param started Whether the handler was created when a gesture started.
	 * @param handler The composable's back handler.
	 */
	public j_2(C scope, boolean started, Function2 handler) {
		// Records whether it came from a gesture start; l replaces a handler without this flag on
		// the next back press, and clears it once the gesture is pressed through or cancelled.
		this.a = started;
		this.b = H_2.a(-2, 4, kotlinx.coroutines.channels.a_2.SUSPEND);
		// Launched in the constructor, so the handler runs as soon as this object exists.
		this.c = G_2.m(scope, null, null, new i_2(handler, this, null), 3);
	}

	/**
	 * Cancels the event channel and the job.
	 */
	public void a() {
		// The channel is cancelled before the job.
		this.b.g(new CancellationException("onBack cancelled"), true);
		this.c.cancel(null);
	}
}
