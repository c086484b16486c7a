/*
 * The chart colour schemes: each holds a palette of colours bright enough to read on a black watch
 * face. Charts that are given no colours take the palette of the scheme in LocalSalusChartColors.
 */
package com.velmeto.saluschart.ui.theme

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

data class SalusChartColorScheme(val palette: List<Color>) {
    companion object {
        val Spring = SalusChartColorScheme(
            listOf(Color(0xFF7BE495), Color(0xFFFFD166), Color(0xFFFF8FAB), Color(0xFF8EC5FF), Color(0xFFC3A6FF)),
        )
        val Summer = SalusChartColorScheme(
            listOf(Color(0xFF4DD0E1), Color(0xFFFFEB3B), Color(0xFFFF7043), Color(0xFF69F0AE), Color(0xFFE040FB)),
        )
        val Sunset = SalusChartColorScheme(
            listOf(Color(0xFFFF6F61), Color(0xFFFFB74D), Color(0xFFF06292), Color(0xFFBA68C8), Color(0xFFFFE082)),
        )
    }
}

val LocalSalusChartColors = compositionLocalOf { SalusChartColorScheme.Spring }
