/*
 * Draws a compact stacked bar chart on a Canvas. Each mark gets an equal-width slot holding a
 * centered pill-shaped bar, and the mark's segments are stacked inside it from the bottom up.
 * Segment heights are scaled against the largest mark y value. Each segment takes its own color,
 * or else a palette color chosen by its position. The draw lambda is remembered against its
 * inputs, so recomposition reuses it.
 */
package com.velmeto.saluschart.ui.wear.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.velmeto.saluschart.core.chart.StackedChartMark
import com.velmeto.saluschart.ui.theme.LocalSalusChartColors
import com.velmeto.saluschart.ui.theme.SalusChartColorScheme

@Composable
fun WearMinimalStackedBarChart(
    data: List<StackedChartMark>,
    modifier: Modifier = Modifier,
    colors: List<Color> = emptyList(),
    chartHeight: Dp = WearChartDefaults.minimalChartHeight,
    barWidthRatio: Float = 0.54f,
    showTrack: Boolean = false,
    trackColor: Color = Color.White.copy(alpha = 0.05f)
) {
    // With no marks nothing is drawn, which also keeps the slot width from dividing by zero.
    if (data.isEmpty()) return

    val palette = wearResolvedPalette(colors)
    // The scale uses the largest mark y, not the segment sums; a maximum of zero or below falls
    // back to 1.0, so the later division never divides by zero.
    val maxValue = data.maxOfOrNull { it.y }?.takeIf { it > 0.0 } ?: 1.0
    // Size is read inside the lambda at draw time, so a resize redraws without rebuilding it; only
    // the listed keys rebuild the lambda.
    val onDraw: DrawScope.() -> Unit = remember(data, barWidthRatio, showTrack, trackColor, maxValue, palette) {
        {
            // Example: a width of 200 with 4 marks gives a slotWidth of 50; a ratio of 0.54 gives
            // a barWidth of 27, and index 1 starts at 50 + 11.5 = 61.5.
            val slotWidth = size.width / data.size
            val barWidth = slotWidth * barWidthRatio
            // A radius of half the bar width fully rounds both ends.
            val cornerRadius = CornerRadius(barWidth / 2f, barWidth / 2f)

            data.forEachIndexed { index, mark ->
                val left = index * slotWidth + (slotWidth - barWidth) / 2f
                // The same rounded shape serves as the clip, so square segment rects take on the
                // rounded ends.
                val clip = Path().apply {
                    addRoundRect(
                        RoundRect(
                            left = left,
                            top = 0f,
                            right = left + barWidth,
                            bottom = size.height,
                            cornerRadius = cornerRadius
                        )
                    )
                }

                // The track is drawn before the segments so they paint over it.
                if (showTrack) {
                    drawRoundRect(
                        color = trackColor,
                        topLeft = Offset(left, 0f),
                        size = Size(barWidth, size.height),
                        cornerRadius = cornerRadius
                    )
                }

                // Segments are stacked bottom-up inside the rounded bar shape
                clipPath(clip, ClipOp.Intersect) {
                    // Starts at the bottom edge and moves upward as each segment is drawn.
                    var currentStart = size.height

                    mark.segments.forEachIndexed { segmentIndex, segment ->
                        val segmentHeight = ((segment.y / maxValue) * size.height).toFloat().coerceAtLeast(0f)
                        val segmentTop = currentStart - segmentHeight

                        drawRect(
                            color = segment.colorOr(
                                palette.getOrElse(segmentIndex) { palette.first() }
                            ),
                            topLeft = Offset(left, segmentTop),
                            size = Size(barWidth, segmentHeight)
                        )

                        // The next segment sits directly on top of this one.
                        currentStart = segmentTop
                    }
                }
            }
        }
    }

    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(chartHeight),
        onDraw = onDraw
    )
}

/**
 * Renders the chart on a black background with the Spring scheme at a 96 dp height.
 */
@Preview(showBackground = true, backgroundColor = 0xFF000000)
@Composable
private fun WearMinimalStackedBarChartPreview() {
    CompositionLocalProvider(LocalSalusChartColors provides SalusChartColorScheme.Spring) {
        WearMinimalStackedBarChart(
            data = sampleWearMinimalStackedBarData(),
            chartHeight = 96.dp
        )
    }
}
