/*
 * Calls WearMinimalLadderChart with fixed step counts and publishes it inside MaterialTheme as a
 * composable lambda.
 */
package com.velmeto.saluschart.ui.wear.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

private val wearMinimalLadderChartContent: @Composable () -> Unit = {
    WearMinimalLadderChart(
        totalSteps = 4,
        currentStep = 1,
        emptyStepFraction = 0.7f,
    )
}

public val wearMinimalLadderChartThemed = @Composable { MaterialTheme { wearMinimalLadderChartContent() } }
