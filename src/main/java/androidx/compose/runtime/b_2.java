package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

/** Function0 over a receiver whose call is selected by {@link #b}. */
public final class b_2 implements Function0 {

	public final int b;
	public final Object c;

	public b_2(Object receiver, int kind) {
		b = kind;
		c = receiver;
	}

	@Override public Object invoke() {
		// Kinds 0 and 1 need a ComposerImpl receiver, any other value a Recomposer.
		switch (b) {
			case 0 :
				return ComposerImpl.d((ComposerImpl) c);
			case 1 :
				return ComposerImpl.b((ComposerImpl) c);
			default :
				return Recomposer.e((Recomposer) c);
		}
	}
}
