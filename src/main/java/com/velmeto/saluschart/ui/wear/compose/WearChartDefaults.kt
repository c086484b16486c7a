/*
 * Sizes, colours and helpers that the Wear charts share.
 */
package com.velmeto.saluschart.ui.wear.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velmeto.saluschart.core.chart.ChartMark
import com.velmeto.saluschart.core.chart.StackedChartMark
import com.velmeto.saluschart.ui.theme.LocalSalusChartColors

object WearChartDefaults {
    val minimalChartHeight = 80.dp
    val summaryChartHeight = 120.dp
    val ringStroke = 10.dp
    val ringGap = 4.dp
    val headerSpacing = 8.dp
    val microSpacing = 4.dp

    /** The palette of the scheme in [LocalSalusChartColors]. */
    @Composable
    fun palette(): List<Color> = LocalSalusChartColors.current.palette

    /** A faint copy of [color] for the track behind it. */
    fun trackColor(color: Color): Color = color.copy(alpha = 0.2f)
}

/** [colors], or the current scheme's palette when the list is empty. */
@Composable
fun wearResolvedPalette(colors: List<Color>): List<Color> =
    if (colors.isEmpty()) WearChartDefaults.palette() else colors

/** Where [value] lies in [min]..[max], from 0 to 1. */
fun normalizeY(value: Double, min: Double, max: Double): Float =
    ((value - min) / (max - min)).coerceIn(0.0, 1.0).toFloat()

/** Three days of three segments each, for the stacked-bar preview. */
fun sampleWearMinimalStackedBarData(): List<StackedChartMark> = listOf(
    StackedChartMark(0.0, listOf(ChartMark(0.0, 3.0), ChartMark(0.0, 2.0), ChartMark(0.0, 1.5))),
    StackedChartMark(1.0, listOf(ChartMark(1.0, 2.5), ChartMark(1.0, 3.5), ChartMark(1.0, 1.0))),
    StackedChartMark(2.0, listOf(ChartMark(2.0, 4.0), ChartMark(2.0, 1.5), ChartMark(2.0, 2.0))),
)
