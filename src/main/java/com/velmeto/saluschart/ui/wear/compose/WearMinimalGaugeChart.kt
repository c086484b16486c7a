/*
 * Draws a full-width gauge bar at a fixed height. A rounded track is painted first. A rounded bar
 * is then painted over it from the data's minimum y to its maximum y. Both ends are clamped to the
 * container bounds and mapped linearly onto the width.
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
import androidx.compose.ui.unit.dp
import com.velmeto.saluschart.core.chart.RangeChartMark
import com.velmeto.saluschart.ui.theme.LocalSalusChartColors
import com.velmeto.saluschart.ui.theme.SalusChartColorScheme

@Composable
fun WearMinimalGaugeChart(
    data: RangeChartMark,
    containerMin: Double,
    containerMax: Double,
    modifier: Modifier = Modifier,
    containerColor: Color = Color.White.copy(alpha = 0.12f),
    rangeColor: Color = Color.Unspecified,
    chartHeight: Dp = 16.dp,
    cornerRadiusRatio: Float = 0.9f,
) {
    val palette = wearResolvedPalette(emptyList())
    // An explicit color wins; Unspecified falls back to the first palette entry.
    val rangeColorResolved = if (rangeColor == Color.Unspecified) palette.first() else rangeColor

    val effectiveModifier = modifier
        .fillMaxWidth()
        .height(chartHeight)

    Canvas(modifier = effectiveModifier) {
        // Clamping pins out-of-bounds values to the track edges.
        val clampedMin = data.minPoint.y.coerceIn(containerMin, containerMax)
        val clampedMax = data.maxPoint.y.coerceIn(containerMin, containerMax)
        // An empty span would divide by zero, so 1.0 is used instead.
        val range = (containerMax - containerMin).takeIf { it > 0.0 } ?: 1.0

        // Example: with a container of 10..100 on a 180px width, a minimum of 20 maps to
        // (20-10)/90*180 = 20px and a maximum of 70 maps to 120px.
        val rangeStartPx = ((clampedMin - containerMin) / range * size.width).toFloat()
        val rangeEndPx = ((clampedMax - containerMin) / range * size.width).toFloat()

        // Both radii scale with the bar height
        val cornerRadius = CornerRadius(
            x = size.height * cornerRadiusRatio,
            y = size.height * cornerRadiusRatio,
        )

        // The track is drawn first so the range bar paints over it.
        drawRoundRect(
            color = containerColor,
            topLeft = Offset.Zero,
            size = Size(size.width, size.height),
            cornerRadius = cornerRadius,
        )

        drawRoundRect(
            color = rangeColorResolved,
            topLeft = Offset(rangeStartPx, 0f),
            size = Size((rangeEndPx - rangeStartPx).coerceAtLeast(0f), size.height),
            cornerRadius = cornerRadius,
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFF000000)
@Composable
private fun WearMinimalGaugeChartPreview() {
    CompositionLocalProvider(LocalSalusChartColors provides SalusChartColorScheme.Sunset) {
        WearMinimalGaugeChart(
            data = RangeChartMark(series = listOf(20.0, 65.0, 45.0, 70.0, 55.0)),
            containerMin = 10.0, containerMax = 100.0,
        )
    }
}
