/*
 * Supplies four unlabeled range marks to WearMinimalRangeBarChart and exposes the themed call as a
 * public composable lambda.
 */
package com.velmeto.saluschart.ui.wear.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.velmeto.saluschart.core.chart.ChartMark
import com.velmeto.saluschart.core.chart.RangeChartMark

private val wearMinimalRangeBarChartContent: @Composable () -> Unit = {
    WearMinimalRangeBarChart(
        data = listOf(
            RangeChartMark(0.0, ChartMark(0.0, 58.0), ChartMark(0.0, 114.0)),
            RangeChartMark(1.0, ChartMark(1.0, 62.0), ChartMark(1.0, 122.0)),
            RangeChartMark(2.0, ChartMark(2.0, 60.0), ChartMark(2.0, 118.0)),
            RangeChartMark(3.0, ChartMark(3.0, 64.0), ChartMark(3.0, 126.0)),
        ),
    )
}

public val wearMinimalRangeBarChartThemed = @Composable { MaterialTheme { wearMinimalRangeBarChartContent() } }
