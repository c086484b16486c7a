/*
 * Describes a three-part gauge for WearMinimalMultiSegmentGaugeChart and a single value, then
 * publishes the call wrapped in MaterialTheme.
 */
package com.velmeto.saluschart.ui.wear.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The three fractions add up to exactly 1.0 (0.3 + 0.4 + 0.3), and markerRatio 0.62 is a single
 * Float passed beside them; each segment carries only a fraction and a fixed color, with no label.
 */
private val wearMinimalMultiSegmentGaugeChartContent: @Composable () -> Unit = {
    WearMinimalMultiSegmentGaugeChart(
        segments = listOf(
            WearMinimalGaugeSegment(
                fraction = 0.3f,
                color = Color(0xFF60A5FA),
            ),
            WearMinimalGaugeSegment(
                fraction = 0.4f,
                color = Color(0xFF22C55E),
            ),
            WearMinimalGaugeSegment(
                fraction = 0.3f,
                color = Color(0xFFF97316),
            ),
        ),
        markerRatio = 0.62f,
    )
}

/**
 * Outside this file the sample can be reached only through this wrapper, which composes the
 * private content inside a default MaterialTheme.
 */
public val wearMinimalMultiSegmentGaugeChartThemed = @Composable { MaterialTheme { wearMinimalMultiSegmentGaugeChartContent() } }
