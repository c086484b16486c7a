/*
 * Draws a rounded line through the marks, spread evenly across the canvas width in list order,
 * with y scaled from the lowest to the highest value through normalizeY. A single mark becomes a
 * dot at the center. With area fill on, a faint tone of the line color fills the area under the
 * line down to the bottom edge. A preview renders five marks on a black background.
 */
package com.velmeto.saluschart.ui.wear.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.velmeto.saluschart.core.chart.ChartMark
import com.velmeto.saluschart.ui.theme.LocalSalusChartColors
import com.velmeto.saluschart.ui.theme.SalusChartColorScheme

@Composable
fun WearMinimalLineChart(
    data: List<ChartMark>,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    chartHeight: Dp = WearChartDefaults.minimalChartHeight,
    showAreaFill: Boolean = false,
) {
    // Empty data draws nothing, and keeps minOf and maxOf below from throwing.
    if (data.isEmpty()) return

    val finalColor = if (color == Color.Unspecified) wearResolvedPalette(emptyList()).first() else color
    val minValue = data.minOf { it.y }
    // Equal values raise the top of the scale by 1, as in WearMinimalRangeBarChart, so the scale
    // never has a zero span.
    val maxValue = data.maxOf { it.y }.let { if (it > minValue) it else minValue + 1.0 }

    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(chartHeight)
    ) {
        val strokePx = 3.dp.toPx()
        if (data.size == 1) {
            drawCircle(color = finalColor, radius = strokePx, center = center)
            return@Canvas
        }

        // Example: 5 marks on a 200px canvas sit at x = 0, 50, 100, 150 and 200.
        val stepX = size.width / (data.size - 1)
        val points = data.mapIndexed { index, mark ->
            Offset(index * stepX, size.height * (1f - normalizeY(mark.y, minValue, maxValue)))
        }
        val line = Path().apply {
            moveTo(points.first().x, points.first().y)
            points.drop(1).forEach { lineTo(it.x, it.y) }
        }

        // The fill is drawn first so the line paints over its upper edge.
        if (showAreaFill) {
            val area = Path().apply {
                addPath(line)
                lineTo(points.last().x, size.height)
                lineTo(points.first().x, size.height)
                close()
            }
            drawPath(area, color = WearChartDefaults.trackColor(finalColor))
        }
        drawPath(
            line,
            color = finalColor,
            style = Stroke(width = strokePx, cap = StrokeCap.Round, join = StrokeJoin.Round),
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFF000000)
@Composable
private fun WearMinimalLineChartPreview() {
    CompositionLocalProvider(LocalSalusChartColors provides SalusChartColorScheme.Spring) {
        WearMinimalLineChart(
            data = listOf(64.0, 70.0, 67.0, 75.0, 71.0).mapIndexed { index, y -> ChartMark(index.toDouble(), y) },
            showAreaFill = true,
        )
    }
}
