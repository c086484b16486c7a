/*
 * Renders the activity ring, progress ring, both gauges, range bars, sleep columns and stacked
 * bars and checks their pixels or text, plus the recolouring that a scheme in
 * LocalSalusChartColors brings. Pixel tests go through render, so a dp is a pixel on black. The
 * progress ring test calls setContent directly, because it only reads text.
 */
package com.velmeto.saluschart.ui.wear.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.unit.dp
import com.velmeto.saluschart.core.chart.ChartMark
import com.velmeto.saluschart.core.chart.ProgressChartMark
import com.velmeto.saluschart.core.chart.RangeChartMark
import com.velmeto.saluschart.core.chart.StackedChartMark
import com.velmeto.saluschart.ui.theme.LocalSalusChartColors
import com.velmeto.saluschart.ui.theme.SalusChartColorScheme
import org.junit.Rule
import org.junit.Test

/** The seven charts of the first commit, drawn with the pieces that they were missing. */
class WrittenChartsTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Both ends of the range share the mark's x.
     */
    private fun range(x: Int, low: Double, high: Double) =
        RangeChartMark(x.toDouble(), ChartMark(x.toDouble(), low), ChartMark(x.toDouble(), high))

    @Test
    fun activityRingSweepsProgressClockwiseFromTwelveOverItsTrack() {
        val pixels = rule.render {
            // A quarter of the way, in a ring whose stroke is 10 px wide.
            WearMinimalActivityRing(listOf(ProgressChartMark(current = 1.0, max = 4.0)), colors = listOf(Color.Red), strokeWidth = 10.dp)
        }
        // Centre (100, 40), radius 35: a quarter sweep covers 12 to 3 o'clock.
        pixels.assertColor(125, 15, Color.Red)
        // The opposite point lies outside the sweep and shows the track.
        pixels.assertColor(75, 65, WearChartDefaults.trackColor(Color.Red))
    }

    @Test
    fun progressRingShowsAverageInTheCentreAndOneChipPerMark() {
        rule.setContent {
            WearProgressRing(
                listOf(
                    ProgressChartMark(current = 1.0, max = 2.0, label = "Move", unit = "kcal"),
                    ProgressChartMark(current = 3.0, max = 4.0),
                ),
            )
        }
        // The centre shows the mean of 50% and 75%, 62.5, as "62%".
        rule.onNodeWithText("62%").assertExists()
        rule.onNodeWithText("Move").assertExists()
        rule.onNodeWithText("50%").assertExists()
        // A value of 1.0 shows with no decimals, followed by its unit.
        rule.onNodeWithText("1 kcal").assertExists()
        // An unlabelled mark is named by its 1-based place.
        rule.onNodeWithText("Series 2").assertExists()
        rule.onNodeWithText("75%").assertExists()
    }

    @Test
    fun gaugeFillsTheRangeInThePaletteColourOverItsTrack() {
        val pixels = rule.render(width = 180, height = 16) {
            WearMinimalGaugeChart(range(0, 20.0, 70.0), containerMin = 10.0, containerMax = 100.0)
        }
        // 20..70 of 10..100 on 180 px spans 20..120 px.
        pixels.assertColor(70, 8, SalusChartColorScheme.Spring.palette.first())
        // Past the fill, the track shows as white at 12% alpha.
        pixels.assertColor(150, 8, Color.White.copy(alpha = 0.12f))
    }

    @Test
    fun multiSegmentGaugeKeepsItsMarkerInsideTheSegmentItFallsIn() {
        // Equal weights split the 200 px width into red 0 to 100 and blue 100 to 200.
        val segments = listOf(WearMinimalGaugeSegment(0.5f, Color.Red), WearMinimalGaugeSegment(0.5f, Color.Blue))
        val pixels = rule.render(height = 40) {
            Column {
                // The first gauge covers y 0 to 18, and the second y 18 to 36.
                WearMinimalMultiSegmentGaugeChart(segments, markerRatio = 0.25f, chartHeight = 18.dp)
                WearMinimalMultiSegmentGaugeChart(segments, markerRatio = 0.49f, chartHeight = 18.dp)
            }
        }
        // The marker at ratio 0.25 sits at x 50 and is white.
        pixels.assertColor(50, 9, Color.White)
        pixels.assertColor(80, 9, Color.Red)
        pixels.assertColor(150, 9, Color.Blue)
        // A marker centred at 98 px is pushed back to 88..100, the end of the red segment.
        pixels.assertColor(94, 27, Color.White)
        // Just past the moved marker, the blue segment shows.
        pixels.assertColor(104, 27, Color.Blue)
    }

    @Test
    fun rangeBarsShareOneScaleAcrossMarks() {
        val pixels = rule.render {
            // Both bars share one 0 to 100 scale over the 80 px height, each in a 100 px slot.
            WearMinimalRangeBarChart(listOf(range(0, 0.0, 100.0), range(1, 50.0, 100.0)), color = Color.Red)
        }
        pixels.assertColor(50, 60, Color.Red)
        // The second bar's 50 to 100 range fills the top half, y 0 to 40.
        pixels.assertColor(150, 20, Color.Red)
        // Below it, the unfilled part of the slot shows a white track at 5% alpha.
        pixels.assertColor(150, 60, Color.White.copy(alpha = 0.05f))
    }

    @Test
    fun singleValueRangeAtTheBottomOfTheScaleStaysOnTheChart() {
        val pixels = rule.render {
            // 95 to 95 has no height and is the lowest value of the 95 to 98 scale.
            WearMinimalRangeBarChart(listOf(range(0, 95.0, 95.0), range(1, 96.0, 98.0)), color = Color.Red)
        }
        // Even so, a visible bar is expected near the bottom edge.
        pixels.assertColor(50, 78, Color.Red)
    }

    @Test
    fun sleepColumnsStackSegmentsUpwardWithGapsBetween() {
        val pixels = rule.render {
            WearMinimalSleepChart(
                listOf(WearSleepColumn(listOf(WearSleepSegment(1f, Color.Red), WearSleepSegment(1f, Color.Blue)))),
            )
        }
        // The first segment sits at the bottom and the second above it; the black at y 40 is the
        // gap between them.
        pixels.assertColor(100, 60, Color.Red)
        pixels.assertColor(100, 20, Color.Blue)
        pixels.assertColor(100, 40, Color.Black)
    }

    @Test
    fun stackedSegmentsTakeTheirOwnColourOrThePalettesAtTheirPlace() {
        val pixels = rule.render {
            WearMinimalStackedBarChart(
                listOf(StackedChartMark(0.0, listOf(ChartMark(0.0, 1.0, color = Color.Red), ChartMark(0.0, 1.0)))),
                colors = listOf(Color.Green, Color.Blue),
            )
        }
        // The first segment keeps its own red.
        pixels.assertColor(100, 60, Color.Red)
        // The uncoloured second segment takes the palette colour at its index, 1, which is blue,
        // not the first entry.
        pixels.assertColor(100, 20, Color.Blue)
    }

    @Test
    fun schemeInTheCompositionLocalRecoloursAChartGivenNoColours() {
        val pixels = rule.render {
            CompositionLocalProvider(LocalSalusChartColors provides SalusChartColorScheme.Sunset) {
                WearMinimalRangeBarChart(listOf(range(0, 0.0, 10.0)))
            }
        }
        // With no colours passed, the bar takes the first palette colour of the scheme that the
        // composition local provides.
        pixels.assertColor(100, 40, SalusChartColorScheme.Sunset.palette.first())
    }
}
