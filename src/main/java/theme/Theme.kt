/*
 * Picks a Material 3 colour scheme from the two flags and hands it to the content through
 * MaterialTheme, with roles not set here keeping Material's defaults.
 */
package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

/**
 * The app's Material 3 theme over the ColorPalette colours (Compose's packed colour values), or the
 * wallpaper's on Android 12+.
 */
@Composable
fun AppTheme(useDarkTheme: Boolean, useDynamicColor: Boolean, content: @Composable () -> Unit) {
    // The dynamic schemes read the system's wallpaper-based colours through this context.
    val context = LocalContext.current
    val colorScheme = when {
        // Below API 31 the dynamic flag is ignored, so asking for dark and dynamic on API 30 falls
        // through to the fixed dark scheme.
        useDynamicColor && android.os.Build.VERSION.SDK_INT >= 31 ->
            if (useDarkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        useDarkTheme -> darkColorScheme(
            primary = Color(ColorPalette.accentLight.toULong()),
            secondary = Color(ColorPalette.accentDark.toULong()),
            tertiary = Color(ColorPalette.surfaceLight.toULong())
        )
        else -> lightColorScheme(
            primary = Color(ColorPalette.surfaceDark.toULong()),
            secondary = Color(ColorPalette.backgroundLight.toULong()),
            tertiary = Color(ColorPalette.backgroundDark.toULong())
        )
    }
    MaterialTheme(colorScheme = colorScheme, content = content)
}
