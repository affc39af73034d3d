/*
 * Holds six theme colors as packed longs from ColorKt.Color, as light and dark pairs for accent,
 * background and surface.
 */
package theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorPalette {
    public static final long accentDark = ColorKt.Color(4291609308L);
    public static final long accentLight = ColorKt.Color(4291869951L);
    public static final long backgroundDark = ColorKt.Color(4286403168L);
    public static final long backgroundLight = ColorKt.Color(4284636017L);
    public static final long surfaceDark = ColorKt.Color(4284895396L);
    public static final long surfaceLight = ColorKt.Color(4293900488L);
}
