/*
 * Draws a full pie centered on the canvas, one slice per mark with a positive y. Each slice's angle
 * is its y's share of the positive total; slices start at 12 o'clock and run clockwise in list
 * order. A slice takes the palette color at its mark's index, or the first color past the
 * palette's end. A content description, when given, is set on the chart's semantics.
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
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import com.velmeto.saluschart.core.chart.ChartMark
import com.velmeto.saluschart.ui.theme.LocalSalusChartColors
import com.velmeto.saluschart.ui.theme.SalusChartColorScheme

@Composable
fun WearPieChart(
    data: List<ChartMark>,
    modifier: Modifier = Modifier,
    colors: List<Color> = emptyList(),
    chartHeight: Dp = WearChartDefaults.minimalChartHeight,
    contentDescription: String? = null,
) {
    // Only positive values take a share; with none there is no pie to draw.
    val total = data.sumOf { it.y.coerceAtLeast(0.0) }
    if (total <= 0.0) return

    val palette = wearResolvedPalette(colors)

    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(chartHeight)
            .semantics { if (contentDescription != null) this.contentDescription = contentDescription }
    ) {
        val diameter = minOf(size.width, size.height)
        val topLeft = Offset((size.width - diameter) / 2f, (size.height - diameter) / 2f)
        // -90° is 12 o'clock; each slice starts where the previous one ended.
        var startAngle = -90f

        data.forEachIndexed { index, mark ->
            if (mark.y <= 0.0) return@forEachIndexed
            val sweepAngle = (mark.y / total * 360.0).toFloat()
            drawArc(
                color = palette.getOrElse(index) { palette.first() },
                startAngle = startAngle,
                sweepAngle = sweepAngle,
                useCenter = true,
                topLeft = topLeft,
                size = Size(diameter, diameter),
            )
            startAngle += sweepAngle
        }
    }
}

@Preview(showBackground = true, backgroundColor = 0xFF000000)
@Composable
private fun WearPieChartPreview() {
    CompositionLocalProvider(LocalSalusChartColors provides SalusChartColorScheme.Spring) {
        WearPieChart(
            data = listOf(ChartMark(0.0, 3.0, "Run"), ChartMark(1.0, 2.0, "Walk"), ChartMark(2.0, 1.0, "Bike")),
            contentDescription = "Workout mix",
        )
    }
}
