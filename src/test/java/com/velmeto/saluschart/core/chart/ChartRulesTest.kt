/*
 * Checks the values that chart marks derive from their inputs, and the normalizeY scaling, without
 * drawing anything.
 */
package com.velmeto.saluschart.core.chart

import androidx.compose.ui.graphics.Color
import com.velmeto.saluschart.ui.wear.compose.normalizeY
import org.junit.Assert.assertEquals
import org.junit.Test

class ChartRulesTest {
    @Test
    fun progressIsCurrentOverMaxAndZeroWithoutAMax() {
        // Percentage is current over max on a 0 to 100 scale: 3 / 4 gives 75.
        assertEquals(75.0, ProgressChartMark(current = 3.0, max = 4.0).percentage, 1e-9)
        // A max of zero gives a progress of 0, not a division by zero.
        assertEquals(0.0, ProgressChartMark(current = 5.0, max = 0.0).progress, 0.0)
        assertEquals(0.0, ProgressChartMark(current = 5.0, max = -2.0).percentage, 0.0)
    }

    @Test
    fun marksDeriveRangesTotalsAndColors() {
        // Built from a bare series, the mark is expected at x 0, with its min and max points taken
        // from the lowest and highest values, 20 and 70.
        val series = RangeChartMark(series = listOf(20.0, 65.0, 45.0, 70.0, 55.0))
        assertEquals(0.0, series.x, 0.0)
        assertEquals(20.0, series.minPoint.y, 0.0)
        assertEquals(70.0, series.maxPoint.y, 0.0)

        // A stack's y is the sum of its segments: 4.0 + 5.5 = 9.5.
        assertEquals(9.5, StackedChartMark(0.0, listOf(ChartMark(0.0, 4.0), ChartMark(0.0, 5.5))).y, 0.0)
        assertEquals(Color.Red, ChartMark(0.0, 1.0, color = Color.Red).colorOr(Color.Blue))
        assertEquals(Color.Blue, ChartMark(0.0, 1.0).colorOr(Color.Blue))

        // (30 - 20) / (60 - 20) = 0.25.
        assertEquals(0.25f, normalizeY(30.0, 20.0, 60.0), 1e-6f)
        // 80 is past the top: (80 - 20) / 40 would be 1.5, but the result is expected to be
        // clamped to 1.
        assertEquals(1f, normalizeY(80.0, 20.0, 60.0), 0f)
    }
}
