/*
 * Wraps the launcher that ActivityResultObserver stores per key in the registry's entry map.
 */
package activityresult;

public final class LauncherEntry {
    public final E.c_2 launcher;

    public LauncherEntry(androidx.compose.ui.graphics.colorspace.a_2 definition, E.c_2 launcher) {
        this.launcher = launcher;
    }
}
