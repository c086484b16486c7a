/*
 * Holds one part of a sleep column: its value and its fill color.
 */
package com.velmeto.saluschart.ui.wear.compose

import androidx.compose.ui.graphics.Color

data class WearSleepSegment(
    val value: Float,
    val color: Color,
)
