/*
 * Builds one Material3 Typography when the class loads and shares it through a static field. Only
 * one slot gets a custom TextStyle; the others are passed null.
 */
package theme;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

public abstract class AppTypography {
    public static final Typography typography;

    static {
        FontWeight normal = FontWeight.Companion.getNormal();
        long fontSize = TextUnitKt.getSp(16);
        long lineHeight = TextUnitKt.getSp(24);
        // Letter spacing is 0.5sp; the other style arguments are left empty or zero.
        long letterSpacing = TextUnitKt.getSp(0.5d);
        FontFamily.Companion companion = FontFamily.Companion;
        // Body text style: default family, normal weight, 16sp on a 24sp line
        TextStyle style = new TextStyle(0L, fontSize, normal, null, null, companion.getDefault(), null, letterSpacing, null, null,
                null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16645977, null);
        // The custom style goes only to the tenth constructor argument; the trailing number and
        // null are passed as given.
        typography = new Typography(null, null, null, null, null, null, null, null, null, style, null, null, null, null, null, 32255, null);
    }
}
