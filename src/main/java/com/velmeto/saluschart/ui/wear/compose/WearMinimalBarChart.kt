/*
 * Draws one fully rounded vertical bar per mark, each centered in an equal slot of the canvas
 * width and standing on the bottom edge. Bar heights share one scale, the largest y in the data,
 * and a full-height rounded track sits behind every bar. A preview renders five marks on a black
 * background.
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
import com.velmeto.saluschart.ui.theme.LocalSalusChartColors
import com.velmeto.saluschart.ui.theme.SalusChartColorScheme

@Composable
fun WearMinimalBarChart(
    data: List<ChartMark>,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    chartHeight: Dp = WearChartDefaults.minimalChartHeight,
    fromBackgroundColor: Color = Color.White.copy(alpha = 0.05f),
) {
    // Empty data draws nothing, and keeps maxOf below from throwing.
    if (data.isEmpty()) return

    val finalColor = if (color == Color.Unspecified) wearResolvedPalette(emptyList()).first() else color
    // Every bar is measured against the largest y; marks at or below zero get only their track.
    val maxValue = data.maxOf { it.y }

    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(chartHeight)
    ) {
        // Example: a 200px canvas with 5 marks gives 40px slots and 20px bars inset 10px.
        val slotWidth = size.width / data.size
        val barWidth = slotWidth * 0.5f
        val cornerRadius = CornerRadius(barWidth / 2f, barWidth / 2f)

        data.forEachIndexed { index, mark ->
            val left = index * slotWidth + (slotWidth - barWidth) / 2f
            // The track is drawn first so the bar paints over it.
            drawRoundRect(
                color = fromBackgroundColor,
                topLeft = Offset(left, 0f),
                size = Size(barWidth, size.height),
                cornerRadius = cornerRadius,
            )
            if (mark.y > 0.0) {
                val barHeight = (mark.y / maxValue).toFloat() * size.height
                drawRoundRect(
                    color = finalColor,
                    topLeft = Offset(left, size.height - barHeight),
                    size = Size(barWidth, barHeight),
                    cornerRadius = cornerRadius,
                )
            }
        }
    }
}

@Preview(showBackground = true, backgroundColor = 0xFF000000)
@Composable
private fun WearMinimalBarChartPreview() {
    CompositionLocalProvider(LocalSalusChartColors provides SalusChartColorScheme.Summer) {
        WearMinimalBarChart(
            data = listOf(6.0, 9.0, 3.0, 7.0, 10.0).mapIndexed { index, y -> ChartMark(index.toDouble(), y) },
        )
    }
}
