/*
 * Draws one vertical rounded bar per range mark across the full canvas width, each spanning that
 * mark's low to high value on a vertical scale shared by all marks. The scale comes once from the
 * lowest minimum and highest maximum in the data; each bar end is passed through normalizeY,
 * subtracted from 1 and scaled by canvas height, because canvas y grows downward. A preview
 * renders sample low/high pairs under a palette supplied through LocalSalusChartColors.
 */
package com.velmeto.saluschart.ui.wear.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp

import com.velmeto.saluschart.core.chart.ChartMark
import com.velmeto.saluschart.core.chart.RangeChartMark
import com.velmeto.saluschart.ui.theme.LocalSalusChartColors
import com.velmeto.saluschart.ui.theme.SalusChartColorScheme

/**
 * Minimal range bar chart.
 * - Rounded bars spanning each mark's min to max value
 * - Optional bar-track background
 * - Falls back to the first palette color when no color is given
 */
@Composable
fun WearMinimalRangeBarChart(
    data: List<RangeChartMark>,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    chartHeight: Dp = WearChartDefaults.minimalChartHeight,
    barWidthRatio: Float = 0.42f,
    trackColor: Color = Color.White.copy(alpha = 0.05f),
    showTrack: Boolean = true
) {
    // Empty data draws nothing, and returning here also keeps minOf and maxOf below from throwing
    // on an empty list.
    if (data.isEmpty()) {
        return
    }

    val palette = wearResolvedPalette(emptyList())
    // Color.Unspecified stands for no color given, so the first entry of the resolved palette is
    // used instead.
    val finalColor = if (color == Color.Unspecified) palette.first() else color

    val minValue = data.minOf { it.minPoint.y }
    // If every value is equal, e.g. all 95.0, maxValue becomes 96.0, so the scale never has a zero
    // span.
    val maxValue = data.maxOf { it.maxPoint.y }.let { if (it > minValue) it else minValue + 1.0 }

    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(chartHeight)
    ) {
        val totalItems = maxOf(1, data.size)
        // Example: a 200px canvas with 5 marks gives 40px slots, 16.8px bars and an 11.6px inset
        // that centers each bar in its slot.
        val slotWidth = size.width / totalItems
        val barWidth = slotWidth * barWidthRatio
        // A radius of half the bar width makes each bar end fully rounded.
        val barCornerRadius = CornerRadius(barWidth / 2f, barWidth / 2f)

        data.forEachIndexed { index, point ->
            val xOffset = index * slotWidth + (slotWidth - barWidth) / 2f

            val maxVal = point.maxPoint.y
            val minVal = point.minPoint.y

            // Map values to Vertical Y coordinates
            val highY = size.height * (1f - normalizeY(maxVal, minValue, maxValue))
            val lowY = size.height * (1f - normalizeY(minVal, minValue, maxValue))

            // A bar raised to the minimum height at the bottom of the scale ends on the canvas edge.
            val barTop = minOf(highY, size.height * 0.95f)
            // Without this floor, a mark whose min equals max would have zero height; on an 80px
            // canvas it is drawn 4px tall.
            val barHeight = (lowY - highY).coerceAtLeast(size.height * 0.05f) // Ensure minimum height

            // 1. Draw Base Track (if active)
            if (showTrack) {
                // The track is drawn before the value bar so the bar paints over it, and it fills
                // the full canvas height.
                drawRoundRect(
                    color = trackColor,
                    topLeft = Offset(x = xOffset, y = 0f),
                    size = Size(width = barWidth, height = size.height),
                    cornerRadius = barCornerRadius
                )
            }

            // 2. Draw Value Bar
            drawRoundRect(
                color = finalColor,
                topLeft = Offset(x = xOffset, y = barTop),
                size = Size(width = barWidth, height = barHeight),
                cornerRadius = barCornerRadius
            )
        }
    }
}

@Preview(showBackground = true, backgroundColor = 0xFF000000)
@Composable
private fun WearMinimalRangeBarChartPreview() {
    CompositionLocalProvider(
        LocalSalusChartColors provides SalusChartColorScheme.Sunset,
    ) {
        // Sample low/high pairs for the preview
        val ranges = listOf(92.0 to 98.0, 94.0 to 99.0, 90.0 to 97.0, 95.0 to 100.0, 93.0 to 98.0)
        // Each sample pair becomes a mark whose x and both point x values are the list index.
        WearMinimalRangeBarChart(
            data = ranges.mapIndexed { index, (low, high) ->
                RangeChartMark(
                    x = index.toDouble(),
                    minPoint = ChartMark(x = index.toDouble(), y = low),
                    maxPoint = ChartMark(x = index.toDouble(), y = high)
                )
            }
        )
    }
}
