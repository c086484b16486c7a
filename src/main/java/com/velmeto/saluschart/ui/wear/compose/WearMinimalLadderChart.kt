/*
 * Draws a row of rounded steps in equal slots, all standing on the bottom edge. The steps up to the
 * current one are reached and drawn at full height in the chart color; the rest are drawn shorter,
 * at a fraction of the height, in a faint track tone of that color. A preview renders five steps
 * on a black background.
 */
package com.velmeto.saluschart.ui.wear.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import com.velmeto.saluschart.ui.theme.LocalSalusChartColors
import com.velmeto.saluschart.ui.theme.SalusChartColorScheme

@Composable
fun WearMinimalLadderChart(
    totalSteps: Int,
    currentStep: Int,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    chartHeight: Dp = WearChartDefaults.minimalChartHeight,
    emptyStepFraction: Float = 0.5f,
) {
    // No steps draws nothing, and keeps the slot width from dividing by zero.
    if (totalSteps <= 0) return

    val finalColor = if (color == Color.Unspecified) wearResolvedPalette(emptyList()).first() else color
    val reached = currentStep.coerceIn(0, totalSteps)

    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(chartHeight)
    ) {
        // Example: 4 steps on a 200px canvas give 50px slots and 40px steps inset 5px.
        val slotWidth = size.width / totalSteps
        val stepWidth = slotWidth * 0.8f
        val cornerRadius = CornerRadius(stepWidth * 0.25f, stepWidth * 0.25f)

        for (index in 0 until totalSteps) {
            val isReached = index < reached
            val stepHeight = if (isReached) size.height else size.height * emptyStepFraction
            drawRoundRect(
                color = if (isReached) finalColor else WearChartDefaults.trackColor(finalColor),
                topLeft = Offset(index * slotWidth + (slotWidth - stepWidth) / 2f, size.height - stepHeight),
                size = Size(stepWidth, stepHeight),
                cornerRadius = cornerRadius,
            )
        }
    }
}

@Preview(showBackground = true, backgroundColor = 0xFF000000)
@Composable
private fun WearMinimalLadderChartPreview() {
    CompositionLocalProvider(LocalSalusChartColors provides SalusChartColorScheme.Sunset) {
        WearMinimalLadderChart(totalSteps = 5, currentStep = 3, emptyStepFraction = 0.6f)
    }
}
