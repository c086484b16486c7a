/*
 * Gives WearPieChart three labeled values and a description, and exposes the themed call as a
 * public composable lambda.
 */
package com.velmeto.saluschart.ui.wear.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.velmeto.saluschart.core.chart.ChartMark

private val wearPieChartContent: @Composable () -> Unit = {
    WearPieChart(
        data = listOf(
            ChartMark(0.0, 52.0, "Deep"),
            ChartMark(1.0, 104.0, "Light"),
            ChartMark(2.0, 28.0, "REM"),
        ),
        contentDescription = "Sleep mix",
    )
}

public val wearPieChartThemed = @Composable { MaterialTheme { wearPieChartContent() } }
