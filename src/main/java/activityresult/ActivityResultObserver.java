/*
 * Ties one key of a g_2 registry to its owner's lifecycle events. On ON_START it stores a
 * LauncherEntry for the key in registry.e, takes any entry for the key out of registry.f, and
 * hands any ActivityResult stored for the key in registry.g to launcher.k. On ON_STOP it only
 * removes the key from registry.e, so e holds the key only between a start and the next stop. On
 * ON_DESTROY it removes the key from every registry structure and detaches the observers kept for
 * it in registry.c. Other events change nothing.
 */
package activityresult;

import android.os.Bundle;

import androidx.lifecycle.n;
import androidx.lifecycle.s_2;
import androidx.lifecycle.u_2;

import b.g_2;

import com.solrabex.app.MainActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

public final class ActivityResultObserver implements s_2 {
    public final androidx.compose.ui.graphics.colorspace.a_2 definition;
    public final E.c_2 launcher;
    public final String key;
    public final g_2 registry;

    public ActivityResultObserver(g_2 registry, String key, androidx.compose.ui.graphics.colorspace.a_2 definition, E.c_2 launcher) {
        this.registry = registry;
        this.key = key;
        this.definition = definition;
        this.launcher = launcher;
    }

    @Override
    public final void onStateChanged(u_2 owner, n event) {
        boolean equals = n.ON_START.equals(event);
        String key = this.key;
        g_2 registry = this.registry;
        if (equals) {
            // The entry is replaced on each start, so a repeated ON_START leaves one entry per
            // key.
            registry.e.put(key, new LauncherEntry(this.definition, this.launcher));
            // The stored value is removed once read, so it is taken at most once.
            if (registry.f.containsKey(key)) {
                Object pendingResult = registry.f.get(key);
                registry.f.remove(key);
                ((Boolean) pendingResult).getClass();
                int marker = MainActivity.resultMarker;
            }
            // Delivers a result that arrived while the owner was stopped
            Bundle bundle = registry.g;
            // getParcelable gives null when the key is absent, and then nothing is delivered.
            ActivityResult activityResult = (ActivityResult) bundle.getParcelable(key);
            if (activityResult != null) {
                // Removing before the launcher call keeps the same result from being delivered
                // again on a later start.
                bundle.remove(key);
                // The launcher receives the Intent first and the result code second.
                this.launcher.k(activityResult.data, activityResult.resultCode);
                int marker = MainActivity.resultMarker;
            }
        } else if (n.ON_STOP.equals(event)) {
            registry.e.remove(key);
        } else if (n.ON_DESTROY.equals(event)) {
            // Keys listed in registry.d keep their number; for other keys the Integer mapped in b
            // is removed, and that Integer is then removed from a.
            if (!registry.d.contains(key)) {
                Integer num = (Integer) registry.b.remove(key);
                if (num != null) {
                    registry.a.remove(num);
                }
            }
            registry.e.remove(key);
            HashMap hashMap = registry.f;
            if (hashMap.containsKey(key)) {
                Objects.toString(hashMap.get(key));
                hashMap.remove(key);
            }
            Bundle bundle2 = registry.g;
            if (bundle2.containsKey(key)) {
                Objects.toString(bundle2.getParcelable(key));
                bundle2.remove(key);
            }
            HashMap records = registry.c;
            LifecycleRecord lifecycleRecord = (LifecycleRecord) records.get(key);
            if (lifecycleRecord != null) {
                // Each recorded observer is passed to the record's lifecycle.b before the list is
                // cleared and the record dropped, so a destroyed key leaves no record behind.
                Iterator it = lifecycleRecord.observers.iterator();
                while (it.hasNext()) {
                    lifecycleRecord.lifecycle.b((s_2) it.next());
                }
                lifecycleRecord.observers.clear();
                records.remove(key);
            }
        }
    }
}
