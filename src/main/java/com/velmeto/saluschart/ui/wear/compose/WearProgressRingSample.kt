/*
 * Passes three labeled progress marks to WearProgressRing and publishes the call wrapped in
 * MaterialTheme.
 */
package com.velmeto.saluschart.ui.wear.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.velmeto.saluschart.core.chart.ProgressChartMark

private val wearProgressRingContent: @Composable () -> Unit = {
    WearProgressRing(
        data = listOf(
            ProgressChartMark(0.0, 540.0, 700.0, "Move", "kcal"),
            ProgressChartMark(1.0, 26.0, 30.0, "Exercise", "min"),
            ProgressChartMark(2.0, 9.0, 12.0, "Stand", "hr"),
        ),
    )
}

public val wearProgressRingThemed = @Composable { MaterialTheme { wearProgressRingContent() } }
