/*
 * Binds a captured target c to a one-argument callback. invoke casts c and the incoming value to
 * the types the selected kind expects and forwards both to a static helper.
 */
package androidx.compose.runtime;

import androidx.collection.a0_2;

import kotlin.jvm.functions.Function1;

/** Function1 over a captured target whose call is selected by {@link #b}. */
public final class j_2 implements Function1 {

	public final int b;
	public final Object c;

	public j_2(Object target, int kind) {
		this.b = kind;
		this.c = target;
	}

	@Override public Object invoke(Object value) {
		switch (b) {
			case 0 :
				return NestedContentMap.a((MovableContentStateReference) c, (NestedMovableContent) value);
			case 1 :
				return SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1.d(((a0_2) c), value);
			case 2 :
				return ComposerImpl.c(c, value);
			case 3 :
				return MovableContentState.a((MovableContentState) c, (MovableContentStateReference) value);
			case 4 :
				return Recomposer.a((ControlledComposition) c, value);
			case 5 :
				return Recomposer.g((Recomposer) c, (Throwable) value);
			// Kinds 6 to 9 unbox the value to the primitive matching each snapshot state type, so
			// a null value throws NullPointerException and a differently boxed one throws
			// ClassCastException.
			case 6 :
				double d = ((Double) value).doubleValue();
				return SnapshotMutableDoubleStateImpl.a((SnapshotMutableDoubleStateImpl) c, d);
			case 7 :
				float f = ((Float) value).floatValue();
				return SnapshotMutableFloatStateImpl.a((SnapshotMutableFloatStateImpl) c, f);
			case 8 :
				int i = ((Integer) value).intValue();
				return SnapshotMutableIntStateImpl.a((SnapshotMutableIntStateImpl) c, i);
			case 9 :
				long j = ((Long) value).longValue();
				return SnapshotMutableLongStateImpl.a((SnapshotMutableLongStateImpl) c, j);
			// Every kind above 9, not just 10, reaches this generic case, which passes the value
			// through without unboxing.
			default :
				return SnapshotMutableStateImpl.a((SnapshotMutableStateImpl) c, value);
		}
	}
}
