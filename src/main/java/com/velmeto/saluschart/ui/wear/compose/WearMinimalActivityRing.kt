/*
 * Draws one progress ring per mark on a single Canvas, working from the outer edge inward. Each
 * mark's current/max ratio becomes a sweep angle. A faint full track is painted first and the
 * coloured progress arc over it. Ring colours come from a palette resolved once before drawing.
 */
package com.velmeto.saluschart.ui.wear.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.velmeto.saluschart.core.chart.ProgressChartMark
import com.velmeto.saluschart.ui.theme.LocalSalusChartColors
import com.velmeto.saluschart.ui.theme.SalusChartColorScheme

/**
 * Compact activity-rings gauge for Wear OS screens. Each entry in [data] maps
 * to a concentric arc ring, the first one outermost and each following ring
 * placed one [strokeWidth] plus [ringGap] further inward. Rings whose radius
 * would drop to zero or below are skipped.
 *
 * Progress is `current / max` of each mark, clamped to `0..maxLaps`; a faint
 * full-circle track drawn with [trackAlpha] sits behind every ring.
 */
@Composable
fun WearMinimalActivityRing(
    data: List<ProgressChartMark>,
    modifier: Modifier = Modifier,
    colors: List<Color> = emptyList(),
    strokeWidth: Dp = 9.dp,
    ringGap: Dp = 5.dp,
    chartHeight: Dp = WearChartDefaults.minimalChartHeight,
    maxLaps: Int = 1,
    trackAlpha: Float = 0.2f,
) {
    // With no marks the function returns before composing the Canvas, so it draws nothing and
    // takes no height.
    if (data.isEmpty()) return

    // The palette is resolved outside the draw block, so it is computed during composition rather
    // than on every draw pass.
    val resolved = wearResolvedPalette(colors)

    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(chartHeight),
    ) {
        val strokePx = strokeWidth.toPx()
        val gapPx = ringGap.toPx()
        val cx = size.width / 2f
        val cy = size.height / 2f
        // Subtracting half the stroke keeps the outer ring's stroke inside the shorter side, e.g.
        // 200x150 px with a 20 px stroke gives 75 - 10 = 65.
        val baseRadius = minOf(size.width, size.height) / 2f - strokePx / 2f
        // With a 20 px stroke and a 10 px gap the spacing is 30, so the radii are 65, 35 and 5,
        // and a fourth ring at -25 is skipped.
        val ringSpacing = strokePx + gapPx

        data.forEachIndexed { index, mark ->
            val radius = baseRadius - index * ringSpacing
            // This acts as a continue, and every later index is smaller still, so it skips all
            // remaining rings.
            if (radius <= 0f) return@forEachIndexed
            val ovalSize = Size(radius * 2f, radius * 2f)
            val topLeft = Offset(cx - radius, cy - radius)
            // Marks beyond the palette's length fall back to its first colour.
            val color = if (index in resolved.indices) resolved[index] else resolved.first()
            // A non-positive max yields no progress instead of dividing by it; 420/600 gives 0.7,
            // a 252° sweep.
            val fraction = if (mark.max > 0.0) {
                (mark.current / mark.max).coerceIn(0.0, maxLaps.toDouble())
            } else {
                0.0
            }

            // A start of -90° puts the arc at 12 o'clock. The track is drawn first so the progress
            // arc paints over it.
            drawArc(
                color = color.copy(alpha = trackAlpha),
                startAngle = -90f,
                sweepAngle = 360f,
                useCenter = false,
                topLeft = topLeft,
                size = ovalSize,
                style = Stroke(width = strokePx, cap = StrokeCap.Round),
            )
            // With maxLaps above 1, sweeps beyond 360° retrace the same circle.
            if (fraction > 0.0) {
                drawArc(
                    color = color,
                    startAngle = -90f,
                    sweepAngle = (fraction * 360.0).toFloat(),
                    useCenter = false,
                    topLeft = topLeft,
                    size = ovalSize,
                    style = Stroke(width = strokePx, cap = StrokeCap.Round),
                )
            }
        }
    }
}

/**
 * The black background stands in for a watch face.
 */
@Preview(showBackground = true, backgroundColor = 0xFF000000)
@Composable
private fun WearMinimalActivityRingPreview() {
    CompositionLocalProvider(LocalSalusChartColors provides SalusChartColorScheme.Summer) {
        WearMinimalActivityRing(
            data = listOf(
                ProgressChartMark(current = 420.0, max = 600.0),
                ProgressChartMark(current = 25.0, max = 30.0),
                ProgressChartMark(current = 9.0, max = 12.0),
            ),
        )
    }
}
