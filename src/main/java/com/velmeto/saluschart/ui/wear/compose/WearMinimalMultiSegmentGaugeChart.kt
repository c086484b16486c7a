/*
 * Draws a horizontal pill-shaped bar split into colored segments, each as wide as its share of the
 * summed fractions, and then draws a rounded marker at a ratio of the full width. The segment loop
 * records each segment's x-range. The marker step reads those ranges to keep the marker inside the
 * segment that its center falls in.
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
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.velmeto.saluschart.ui.theme.LocalSalusChartColors
import com.velmeto.saluschart.ui.theme.SalusChartColorScheme
import kotlin.math.max
import kotlin.math.min

@Suppress("LongParameterList")
@Composable
fun WearMinimalMultiSegmentGaugeChart(
    segments: List<WearMinimalGaugeSegment>,
    markerRatio: Float,
    modifier: Modifier = Modifier,
    chartHeight: Dp = 18.dp,
    cornerRadius: Dp = 999.dp, // pill 모양 유지
    markerWidth: Dp = 12.dp,
    markerColor: Color = Color.White
) {
    // An empty list draws nothing, so every later step has at least one range to work with.
    if (segments.isEmpty()) return
    val safeRatio = markerRatio.coerceIn(0f, 1f)

    // 세그먼트 전체를 pill 형태로 clip
    Canvas(modifier = modifier.fillMaxWidth().height(chartHeight)) {
        // The radius is capped at half the height, so the two rounded ends meet as semicircles.
        val radius = min(cornerRadius.toPx(), size.height / 2f)
        // A zero or negative total falls back to 1 so the division below never divides by zero.
        val totalWeight = segments.sumOf { it.fraction.toDouble() }.toFloat().let { if (it <= 0f) 1f else it }
        val clipPath = Path().apply {
            addRoundRect(
                RoundRect(
                    left = 0f,
                    top = 0f,
                    right = size.width,
                    bottom = size.height,
                    cornerRadius = CornerRadius(radius)
                )
            )
        }

        var startX = 0f
        val segmentRanges = mutableListOf<Pair<Float, Float>>()
        clipPath(clipPath) {
            segments.forEach { segment ->
                val proportion = (segment.fraction / totalWeight).coerceAtLeast(0f)
                val width = proportion * size.width
                val end = startX + width
                segmentRanges += startX to end
                drawRect(
                    color = segment.color,
                    topLeft = Offset(startX, 0f),
                    size = Size(width, size.height)
                )
                startX = end
            }
        }

        val markerCenter = size.width * safeRatio
        val markerHalf = markerWidth.toPx() / 2f
        // This picks the first segment whose end is at or past the marker center. For example,
        // fractions 0.3, 0.4 and 0.3 on a 200px bar give the ranges 0–60, 60–140 and 140–200. A
        // ratio of 0.5 puts the center at 100, which gives index 1. If no range qualifies, -1 is
        // raised to 0.
        val segmentIndex = segmentRanges.indexOfFirst { range -> markerCenter <= range.second }
            .coerceAtLeast(0)
        val (segStart, segEnd) = segmentRanges.getOrElse(segmentIndex) { 0f to size.width }
        // A segment narrower than the marker pins the marker to the segment start
        val markerStart = (markerCenter - markerHalf)
            .coerceIn(segStart, max(segStart, segEnd - markerWidth.toPx()))

        // pill 세그먼트 전체 높이 + radius 적용
        drawRoundRect(
            color = markerColor,
            topLeft = Offset(markerStart, 0f),
            size = Size(min(markerWidth.toPx(), max(0f, segEnd - segStart)), size.height),
            cornerRadius = CornerRadius(radius)
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFF000000)
@Composable
private fun WearMinimalMultiSegmentGaugeChartPreview() {
    CompositionLocalProvider(LocalSalusChartColors provides SalusChartColorScheme.Spring) {
        WearMinimalMultiSegmentGaugeChart(
            segments = listOf(
                WearMinimalGaugeSegment(fraction = 0.3f, color = Color(0xFF4CAF50)),
                WearMinimalGaugeSegment(fraction = 0.4f, color = Color(0xFFFFC107)),
                WearMinimalGaugeSegment(fraction = 0.3f, color = Color(0xFFF44336))
            ),
            markerRatio = 0.5f
        )
    }
}
