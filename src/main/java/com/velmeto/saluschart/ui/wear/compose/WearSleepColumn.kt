/*
 * Holds one column's sleep segments in their given order.
 */
package com.velmeto.saluschart.ui.wear.compose

data class WearSleepColumn(
    val segments: List<WearSleepSegment>
)
