/*
 * The data marks that the charts draw: a single point, a low/high range, a progress value against
 * its goal, and a stack of points.
 */
package com.velmeto.saluschart.core.chart

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified

/** One point; [color] is Unspecified when the chart is to pick one. */
data class ChartMark(
    val x: Double,
    val y: Double,
    val label: String? = null,
    val color: Color = Color.Unspecified,
) {
    /** The mark's own colour, or [fallback] when it has none. */
    fun colorOr(fallback: Color): Color = if (color.isSpecified) color else fallback
}

/** A range at [x] from [minPoint] up to [maxPoint]. */
data class RangeChartMark(
    val x: Double,
    val minPoint: ChartMark,
    val maxPoint: ChartMark,
    val label: String? = null,
) {
    /** The range that a series of values spans, from its lowest to its highest value. */
    constructor(series: List<Double>, x: Double = 0.0) :
        this(x, ChartMark(x, series.min()), ChartMark(x, series.max()))
}

/** Progress of [current] towards [max]. */
data class ProgressChartMark(
    val x: Double = 0.0,
    val current: Double,
    val max: Double,
    val label: String? = null,
    val unit: String? = null,
) {
    /** current / max, or 0 when max is 0 or less. */
    val progress: Double get() = if (max > 0.0) current / max else 0.0

    val percentage: Double get() = progress * 100.0
}

/** Segments stacked at [x]; [y] is their total. */
data class StackedChartMark(
    val x: Double,
    val segments: List<ChartMark>,
) {
    val y: Double get() = segments.sumOf { it.y }
}
