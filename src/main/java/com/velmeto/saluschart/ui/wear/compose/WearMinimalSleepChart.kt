/*
 * Draws a compact stacked bar chart on a Canvas, with one bar per column and each column's
 * segments stacked upward from the bottom edge in list order. Every bar shares one vertical scale,
 * taken from the largest column total, so bar heights can be compared across columns. The width is
 * split into equal slots, and each bar is centered in its slot. Gaps between segments are cut out
 * of each segment's own height. A preview renders three sample columns on a black background.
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
import com.velmeto.saluschart.ui.theme.LocalSalusChartColors
import com.velmeto.saluschart.ui.theme.SalusChartColorScheme

@Composable
fun WearMinimalSleepChart(
    columns: List<WearSleepColumn>,
    modifier: Modifier = Modifier,
    chartHeight: Dp = WearChartDefaults.minimalChartHeight,
    barWidthRatio: Float = 0.52f,
    segmentGapRatio: Float = 0.22f,
    trackColor: Color = Color.White.copy(alpha = 0.05f),
    showTrack: Boolean = false,
    cornerRadiusRatio: Float = 0.45f,
) {
    // Returning early means the slot width below never divides by a column count of zero.
    if (columns.isEmpty()) return

    Canvas(modifier = modifier.fillMaxWidth().height(chartHeight)) {
        // The scale is the largest column total, raised to at least 1 so that all-zero data never
        // divides by zero. For example, totals of 5.5, 5 and 6.5 give a maxValue of 6.5, while
        // totals below 1 leave bars shorter than the canvas.
        val maxValue = columns.map { column ->
            column.segments.sumOf { segment -> segment.value.toDouble() }.toFloat()
        }.maxOrNull()?.coerceAtLeast(1f) ?: 1f
        // For a width of 200 and three columns, each slot is about 66.7 wide, and the default
        // ratios give a bar width of about 34.7, a gap of about 7.6 and a corner radius of about
        // 15.6.
        val slotWidth = size.width / columns.size
        val barWidth = slotWidth * barWidthRatio
        val segmentGap = barWidth * segmentGapRatio
        val cornerRadius = barWidth * cornerRadiusRatio

        // The left edge centers the bar in its slot: with the numbers above, (66.7 - 34.7) / 2
        // leaves 16 on each side.
        columns.forEachIndexed { columnIndex, column ->
            val left = slotWidth * columnIndex + (slotWidth - barWidth) / 2f
            // Segments are stacked upwards from the bottom edge of the canvas.
            var bottom = size.height

            // The track is drawn before the segments so they paint over it, and it always spans
            // the full canvas height.
            if (showTrack) {
                drawRoundRect(
                    color = trackColor,
                    topLeft = Offset(x = left, y = 0f),
                    size = Size(width = barWidth, height = size.height),
                    cornerRadius = CornerRadius(cornerRadius, cornerRadius),
                )
            }

            column.segments.forEach { segment ->
                val segmentHeight = (segment.value / maxValue) * size.height
                // Each segment gives up one whole gap, half at its top and half at its bottom, so
                // neighbouring segments sit one gap apart. A segment shorter than the gap is not
                // drawn, but it still uses up its space in the stack.
                val visibleHeight = (segmentHeight - segmentGap).coerceAtLeast(0f)
                val top = bottom - segmentHeight + segmentGap / 2f
                if (visibleHeight > 0f) {
                    drawRoundRect(
                        color = segment.color,
                        topLeft = Offset(x = left, y = top),
                        size = Size(width = barWidth, height = visibleHeight),
                        cornerRadius = CornerRadius(cornerRadius, cornerRadius),
                    )
                }
                // The stack position moves up by the full, unreduced height, so the total bar
                // height stays proportional to the values.
                bottom -= segmentHeight
            }
        }
    }
}

@Preview(showBackground = true, backgroundColor = 0xFF000000)
@Composable
private fun WearMinimalSleepChartPreview() {
    CompositionLocalProvider(LocalSalusChartColors provides SalusChartColorScheme.Spring) {
        // The sample column totals are 5.5, 5 and 6.5, so the third bar fills the whole chart
        // height.
        WearMinimalSleepChart(
            columns = listOf(
                WearSleepColumn(
                    segments = listOf(
                        WearSleepSegment(value = 1.5f, color = Color(0xFF3F51B5)),
                        WearSleepSegment(value = 3f, color = Color(0xFF2196F3)),
                        WearSleepSegment(value = 1f, color = Color(0xFF00BCD4)),
                    ),
                ),
                WearSleepColumn(
                    segments = listOf(
                        WearSleepSegment(value = 2f, color = Color(0xFF3F51B5)),
                        WearSleepSegment(value = 2.5f, color = Color(0xFF2196F3)),
                        WearSleepSegment(value = 0.5f, color = Color(0xFF00BCD4)),
                    ),
                ),
                WearSleepColumn(
                    segments = listOf(
                        WearSleepSegment(value = 1f, color = Color(0xFF3F51B5)),
                        WearSleepSegment(value = 4f, color = Color(0xFF2196F3)),
                        WearSleepSegment(value = 1.5f, color = Color(0xFF00BCD4)),
                    ),
                ),
            ),
        )
    }
}
