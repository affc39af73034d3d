/*
 * Pairs one lifecycle with a list of observers; on ON_DESTROY, ActivityResultObserver passes each
 * one to that lifecycle and then empties the list.
 */
package activityresult;

import androidx.lifecycle.p_2;

import java.util.ArrayList;

public final class LifecycleRecord {
    public final p_2 lifecycle;
    public final ArrayList observers;

    public LifecycleRecord(p_2 lifecycle) {
        this.lifecycle = lifecycle;
        this.observers = new ArrayList();
    }
}
