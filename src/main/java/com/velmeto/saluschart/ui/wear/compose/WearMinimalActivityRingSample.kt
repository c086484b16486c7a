/*
 * Sets up three progress marks for WearMinimalActivityRing and publishes the call inside
 * MaterialTheme as a composable lambda.
 */
package com.velmeto.saluschart.ui.wear.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.velmeto.saluschart.core.chart.ProgressChartMark

private val wearMinimalActivityRingContent: @Composable () -> Unit = {
    WearMinimalActivityRing(
        data = listOf(
            ProgressChartMark(x = 0.0, current = 540.0, max = 700.0),
            ProgressChartMark(x = 1.0, current = 26.0, max = 30.0),
            ProgressChartMark(x = 2.0, current = 9.0, max = 12.0),
        ),
    )
}

public val wearMinimalActivityRingThemed = @Composable { MaterialTheme { wearMinimalActivityRingContent() } }
