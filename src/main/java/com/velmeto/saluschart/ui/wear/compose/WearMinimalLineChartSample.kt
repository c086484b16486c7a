/*
 * Gives WearMinimalLineChart five points with area fill on, and exposes the themed call as a
 * public composable lambda.
 */
package com.velmeto.saluschart.ui.wear.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.velmeto.saluschart.core.chart.ChartMark

private val wearMinimalLineChartContent: @Composable () -> Unit = {
    WearMinimalLineChart(
        data = listOf(
            ChartMark(0.0, 72.0),
            ChartMark(1.0, 80.0),
            ChartMark(2.0, 76.0),
            ChartMark(3.0, 92.0),
            ChartMark(4.0, 84.0),
        ),
        showAreaFill = true,
    )
}

public val wearMinimalLineChartThemed = @Composable { MaterialTheme { wearMinimalLineChartContent() } }
