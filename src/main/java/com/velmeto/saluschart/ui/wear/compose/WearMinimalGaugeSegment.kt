/*
 * Holds one gauge slice: a fraction and its fill color.
 */
package com.velmeto.saluschart.ui.wear.compose

import androidx.compose.ui.graphics.Color

data class WearMinimalGaugeSegment(
    val fraction: Float,
    val color: Color,
)
