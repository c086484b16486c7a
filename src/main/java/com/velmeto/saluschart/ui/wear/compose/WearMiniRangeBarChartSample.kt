/*
 * Builds a five-day range sample and hands it to WearMiniRangeBarChart, then exposes that call
 * wrapped in MaterialTheme as a public composable lambda. The private lambda holds the data, and
 * the public value only adds the theme around it.
 */
package com.velmeto.saluschart.ui.wear.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.velmeto.saluschart.core.chart.ChartMark
import com.velmeto.saluschart.core.chart.RangeChartMark

private val wearMiniRangeBarChartContent: @Composable () -> Unit = {
    WearMiniRangeBarChart(
        data = listOf(
            RangeChartMark(0.0, ChartMark(0.0, 62.0), ChartMark(0.0, 118.0), "Mon"),
            RangeChartMark(1.0, ChartMark(1.0, 60.0), ChartMark(1.0, 121.0), "Tue"),
            RangeChartMark(2.0, ChartMark(2.0, 64.0), ChartMark(2.0, 116.0), "Wed"),
            RangeChartMark(3.0, ChartMark(3.0, 58.0), ChartMark(3.0, 124.0), "Thu"),
            RangeChartMark(4.0, ChartMark(4.0, 61.0), ChartMark(4.0, 119.0), "Fri"),
        ),
        contentDescription = "Weekly heart rate",
    )
}

public val wearMiniRangeBarChartThemed = @Composable { MaterialTheme { wearMiniRangeBarChartContent() } }
