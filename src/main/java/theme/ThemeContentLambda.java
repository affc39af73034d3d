/*
 * Runs as a Compose function of a Composer and an Integer. Each call makes one AppTheme call with
 * the dark-theme flag, dynamic-color flag and content captured at construction.
 */
package theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

public final class ThemeContentLambda implements kotlin.jvm.functions.Function2<Composer, Integer, kotlin.Unit> {
    public final ComposableLambda content;
    public final boolean useDarkTheme;
    public final boolean useDynamicColor;
    public final int changed;

    public ThemeContentLambda(boolean useDarkTheme, boolean useDynamicColor, ComposableLambda content, int changed) {
        this.useDarkTheme = useDarkTheme;
        this.useDynamicColor = useDynamicColor;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final kotlin.Unit invoke(Composer composer, Integer ignored) {
        // The Integer is only unboxed and its value is not used; a null would throw here.
        ignored.intValue();
        // Bit 1 is always set on the captured flags before updateChangedFlags derives the value
        // passed to AppTheme.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ThemeKt.AppTheme(this.useDarkTheme, this.useDynamicColor, (kotlin.jvm.functions.Function2) this.content, composer, updateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
