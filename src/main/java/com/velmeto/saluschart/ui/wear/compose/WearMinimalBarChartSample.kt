/*
 * Feeds five single-value marks to WearMinimalBarChart with a faint background color, and exposes
 * the themed call as a public composable lambda.
 */
package com.velmeto.saluschart.ui.wear.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.velmeto.saluschart.core.chart.ChartMark

private val wearMinimalBarChartContent: @Composable () -> Unit = {
    WearMinimalBarChart(
        data = listOf(
            ChartMark(0.0, 5.0),
            ChartMark(1.0, 8.0),
            ChartMark(2.0, 4.0),
            ChartMark(3.0, 10.0),
            ChartMark(4.0, 7.0),
        ),
        fromBackgroundColor = Color.White.copy(alpha = 0.05f),
    )
}

public val wearMinimalBarChartThemed = @Composable { MaterialTheme { wearMinimalBarChartContent() } }
