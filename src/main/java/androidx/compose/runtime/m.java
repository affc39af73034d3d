/*
 * Binds a captured target c to a two-argument callback. Kinds 0 and 1 take a Set and a Snapshot;
 * the other kinds take an int and a value.
 */
package androidx.compose.runtime;

import androidx.compose.runtime.snapshots.Snapshot;

import java.util.Set;

import kotlinx.coroutines.channels.n;

import kotlin.jvm.functions.Function2;

/** Function2 over a captured target whose call is selected by {@link #b}. */
public final class m implements Function2 {

	public final int b;
	public final Object c;

	public m(Object target, int kind) {
		this.b = kind;
		this.c = target;
	}

	@Override public Object invoke(Object first, Object second) {
		switch (b) {
			case 0 :
				return Recomposer$recompositionRunner$2.c((Recomposer) c, (Set) first, (Snapshot) second);
			case 1 :
				return SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1.c((n) c, (Set) first, (Snapshot) second);
			// Any kind other than 0 or 1 lands here, so first must be an Integer.
			default :
				int i = ((Integer) first).intValue();
				return ComposerKt.a((RememberManager) c, i, second);
		}
	}
}
