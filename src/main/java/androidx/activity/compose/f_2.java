package androidx.activity.compose;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.P_2;

import activity.Observable;
import viewtree.ViewOwners;

/** Sets Compose content as the content view of an activity. */
public abstract class f_2 {

	/**
	 * -2 is WRAP_CONTENT for both width and height.
	 */
	public static final ViewGroup.LayoutParams a_3 = new ViewGroup.LayoutParams(-2, -2);

	/** Sets the content on the existing ComposeView if there is one, else adds a new ComposeView */
	public static void a(Observable activity, ComposableLambda content) {
		// Only the first child of the content container is checked; an empty container gives null
		// and a new view is added.
		View ret = ((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
		ComposeView view2 = null;
		if (ret instanceof ComposeView) {
			view2 = (ComposeView) ret;
		}
		if (view2 != null) {
			// An existing view keeps its place in the hierarchy; only its content changes.
			view2.setParentCompositionContext(null);
			view2.setContent(content);
		}
		else {
			ComposeView view = new ComposeView(activity, null, 0);
			view.setParentCompositionContext(null);
			view.setContent(content);
			View decorView = activity.getWindow().getDecorView();
			// Attach the activity to the decor view where no owner is set yet
			if (P_2.c(decorView) == null) {
				P_2.f(decorView, activity);
			}
			if (P_2.d(decorView) == null) {
				P_2.g(decorView, activity);
			}
			if (ViewOwners.findOwner(decorView) == null) {
				ViewOwners.setOwner(decorView, activity);
			}
			// Runs after the owner checks, so the decor view already has them when the ComposeView
			// is attached.
			activity.setContentView(view, a_3);
		}
	}
}
