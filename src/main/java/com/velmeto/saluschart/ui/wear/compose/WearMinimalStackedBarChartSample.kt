/*
 * Creates three stacked marks of three segments each for WearMinimalStackedBarChart, and publishes
 * the themed call.
 */
package com.velmeto.saluschart.ui.wear.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.velmeto.saluschart.core.chart.ChartMark
import com.velmeto.saluschart.core.chart.StackedChartMark

/**
 * StackedChartMark.y sums each mark's segments, giving totals of 9.0 (4 + 3 + 2), 9.5 (2 + 5 +
 * 2.5) and 9.5 (3 + 3.5 + 3). Every segment repeats its parent's x, and none passes a color, so
 * each keeps ChartMark's default of Color.Unspecified.
 */
private val wearMinimalStackedBarChartContent: @Composable () -> Unit = {
    WearMinimalStackedBarChart(
        data = listOf(
            StackedChartMark(
                x = 0.0,
                segments = listOf(
                    ChartMark(0.0, 4.0),
                    ChartMark(0.0, 3.0),
                    ChartMark(0.0, 2.0),
                ),
            ),
            StackedChartMark(
                x = 1.0,
                segments = listOf(
                    ChartMark(1.0, 2.0),
                    ChartMark(1.0, 5.0),
                    ChartMark(1.0, 2.5),
                ),
            ),
            StackedChartMark(
                x = 2.0,
                segments = listOf(
                    ChartMark(2.0, 3.0),
                    ChartMark(2.0, 3.5),
                    ChartMark(2.0, 3.0),
                ),
            ),
        ),
    )
}

/**
 * The public wrapper puts the private content inside a default MaterialTheme, so callers outside
 * this file get only the themed version.
 */
public val wearMinimalStackedBarChartThemed = @Composable { MaterialTheme { wearMinimalStackedBarChartContent() } }
