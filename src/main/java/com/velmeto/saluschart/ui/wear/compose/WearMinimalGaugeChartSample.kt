/*
 * Passes one range mark and explicit bounds to WearMinimalGaugeChart, and wraps the call in
 * MaterialTheme for public use.
 */
package com.velmeto.saluschart.ui.wear.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.velmeto.saluschart.core.chart.ChartMark
import com.velmeto.saluschart.core.chart.RangeChartMark

private val wearMinimalGaugeChartContent: @Composable () -> Unit = {
    WearMinimalGaugeChart(
        data = RangeChartMark(
            x = 0.0,
            minPoint = ChartMark(0.0, 58.0),
            maxPoint = ChartMark(0.0, 104.0),
        ),
        containerMin = 40.0,
        containerMax = 140.0,
    )
}

public val wearMinimalGaugeChartThemed = @Composable { MaterialTheme { wearMinimalGaugeChartContent() } }
