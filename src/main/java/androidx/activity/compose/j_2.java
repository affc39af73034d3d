package androidx.activity.compose;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.channels.H_2;
import kotlinx.coroutines.channels.n;

import kotlin.jvm.functions.Function2;

/**
 * Holds the event channel of one back gesture and the job launched with the composable's back
 * handler.
 */
public final class j_2 {

	public boolean a;
	public final n b;
	public final Job c;

	/**
	 * Creates the channel and launches the job.
	 *
	 * @param scope The scope the job is launched in.
	 * @param started Whether the handler was created when a gesture started.
	 * @param handler The composable's back handler.
	 */
	public j_2(CoroutineScope scope, boolean started, Function2 handler) {
		// Records whether it came from a gesture start; l replaces a handler without this flag on
		// the next back press, and clears it once the gesture is pressed through or cancelled.
		this.a = started;
		this.b = H_2.a(-2, 4, kotlinx.coroutines.channels.a_2.SUSPEND);
		// Launched in the constructor, so the handler runs as soon as this object exists.
		this.c = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new i_2(handler, this, null));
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
