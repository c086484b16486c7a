/*
 * Renders the bar, line, ladder, mini range bar, pie and sleep stage charts and checks where they
 * paint. Each pixel test calls render, so coordinates are pixels on a black ground, and samples
 * points worked out from the chart size and the data. Text and descriptions are looked up through
 * the semantics tree. Both sleep tests draw the same four-hour session with one stage that runs
 * past its end.
 */
package com.velmeto.saluschart.ui.wear.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.unit.dp
import com.velmeto.saluschart.core.chart.ChartMark
import com.velmeto.saluschart.core.chart.RangeChartMark
import com.velmeto.saluschart.data.model.model.SleepSession
import com.velmeto.saluschart.data.model.model.SleepStage
import com.velmeto.saluschart.data.model.model.SleepStageType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import java.time.Instant
import java.util.TimeZone

/** The six charts that the samples called and no file held. */
class NewChartsTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Gives each value the next whole x from 0, so marks(2.0, 4.0, 0.0) yields x 0, 1 and 2.
     */
    private fun marks(vararg ys: Double) = ys.mapIndexed { index, y -> ChartMark(index.toDouble(), y) }

    @Test
    fun barHeightsFollowTheLargestValueOverTheirTracks() {
        // Three marks across 300 px give slots 100 px wide; the chart is 80 px tall.
        val pixels = rule.render(width = 300) {
            WearMinimalBarChart(marks(2.0, 4.0, 0.0), color = Color.Red, fromBackgroundColor = Color.Blue)
        }
        // Slots of 100 px: the first bar is half the height of the second, the third has none.
        pixels.assertColor(50, 44, Color.Red)
        // The first bar is 40 px tall, ending at y 40, so y 36 falls on its track above it.
        pixels.assertColor(50, 36, Color.Blue)
        pixels.assertColor(150, 4, Color.Red)
        // A zero value draws only its track.
        pixels.assertColor(250, 60, Color.Blue)
    }

    @Test
    fun lineFillsTheAreaUnderItOnlyWhenAsked() {
        // The test expects each chart to be 80 px tall, so the second one fills y 80 to 160.
        val pixels = rule.render(height = 160) {
            Column {
                WearMinimalLineChart(marks(0.0, 10.0), color = Color.Red, showAreaFill = true)
                WearMinimalLineChart(marks(0.0, 10.0), color = Color.Red)
            }
        }
        // The line runs from the bottom left (0, 80) to the top right (200, 0).
        pixels.assertColor(100, 40, Color.Red)
        // At x 150 the line is at y 20, so y 60 is under it, inside the fill, which takes the line
        // colour's track shade.
        pixels.assertColor(150, 60, WearChartDefaults.trackColor(Color.Red))
        // At x 50 the line is at y 60, so y 20 is above it, where nothing is drawn.
        pixels.assertColor(50, 20, Color.Black)
        pixels.assertColor(100, 120, Color.Red)
        // The second chart has no fill, so a point under its line stays black.
        pixels.assertColor(150, 140, Color.Black)
    }

    @Test
    fun ladderDrawsReachedStepsTallAndTheRestShortAndFaint() {
        val pixels = rule.render {
            // Two steps give 100 px slots; step one is reached and full height, while step two is
            // drawn at half height, in the bottom 40 px.
            WearMinimalLadderChart(totalSteps = 2, currentStep = 1, color = Color.Red, emptyStepFraction = 0.5f)
        }
        pixels.assertColor(50, 10, Color.Red)
        pixels.assertColor(150, 10, Color.Black)
        pixels.assertColor(150, 60, WearChartDefaults.trackColor(Color.Red))
    }

    @Test
    fun miniRangeBarsCarryTheirLabelsUnderneathAndADescription() {
        // The highs are 120, 121 and 122, and the middle mark has no label, so only "Mon" and
        // "Wed" give text nodes.
        val data = listOf("Mon", null, "Wed").mapIndexed { index, label ->
            RangeChartMark(index.toDouble(), ChartMark(index.toDouble(), 60.0), ChartMark(index.toDouble(), 120.0 + index), label)
        }
        val pixels = rule.render(width = 300, height = 120) {
            WearMiniRangeBarChart(data, color = Color.Red, contentDescription = "Weekly heart rate")
        }
        rule.onNodeWithContentDescription("Weekly heart rate").assertExists()
        pixels.assertColor(150, 60, Color.Red)
        listOf("Mon" to 50f, "Wed" to 250f).forEach { (label, centre) ->
            val bounds = rule.onNodeWithText(label).getUnclippedBoundsInRoot()
            // Each label is centred, within 1 px, under its 100 px slot.
            assertEquals(centre, (bounds.left.value + bounds.right.value) / 2f, 1f)
            // Labels start at y 80 or below, under the bars.
            assertTrue(bounds.top.value >= 80f)
        }
    }

    @Test
    fun pieSlicesRunClockwiseFromTwelveByShareInTheirMarksColours() {
        val pixels = rule.render {
            // The negative mark is dropped, so the shares are 1 / 4 and 3 / 4; colours go by the
            // mark's place in the list, so the third mark is blue and green goes unused.
            WearPieChart(marks(1.0, -5.0, 3.0), colors = listOf(Color.Red, Color.Green, Color.Blue), contentDescription = "Mix")
        }
        rule.onNodeWithContentDescription("Mix").assertExists()
        // Centre (100, 40), radius 40: the first quarter is red, the rest blue; the negative mark has no slice.
        pixels.assertColor(114, 26, Color.Red)
        pixels.assertColor(114, 54, Color.Blue)
        // Up and left of the centre is the end of the clockwise sweep, which belongs to the larger
        // slice.
        pixels.assertColor(86, 26, Color.Blue)
    }

    private val start = Instant.parse("2026-04-12T00:00:00Z")
    /**
     * The test expects these in row order: red for the AWAKE row at the top, green for the second
     * (REM) row, yellow for the bottom (DEEP) row.
     */
    private val colors = listOf(Color.Red, Color.Green, Color.Blue, Color.Yellow)
    private val session = SleepSession(
        sessionStart = start,
        sessionEnd = start.plusSeconds(4 * 3600),
        stages = listOf(
            SleepStage(start, start.plusSeconds(3600), SleepStageType.AWAKE),
            SleepStage(start.plusSeconds(3600), start.plusSeconds(2 * 3600), SleepStageType.DEEP),
            SleepStage(start.plusSeconds(2 * 3600), start.plusSeconds(5 * 3600), SleepStageType.REM),
        ),
    )

    @Test
    fun sleepStagesFallInTheirTypesRowAcrossTheirTimeWithTheSessionsTimesBelow() {
        val zone = TimeZone.getDefault()
        // The axis times come out in the default zone, so UTC pins them to "00:00" and "04:00";
        // the finally block puts back the old zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            val pixels = rule.render(width = 300, height = 120) {
                // Holding the chart to 200 px makes four hours 50 px each.
                Box(Modifier.width(200.dp)) {
                    WearSleepStageChart(session, colors = colors, chartHeight = 80.dp, showAxis = true)
                }
            }
            // Rows of 20 px from AWAKE at the top to DEEP at the bottom; 50 px an hour.
            pixels.assertColor(25, 10, Color.Red)
            // The DEEP stage covers hour 1 to 2, x 50 to 100, in the bottom row, y 60 to 80.
            pixels.assertColor(75, 70, Color.Yellow)
            pixels.assertColor(75, 10, Color.Black)
            // The REM stage starts at hour 2, x 100, in the second row, y 20 to 40.
            pixels.assertColor(150, 30, Color.Green)
            // The REM stage runs past the session's end, and is cut there.
            pixels.assertColor(230, 30, Color.Black)
            // Below the AWAKE bar, at hour 0, the other rows stay empty.
            pixels.assertColor(25, 30, Color.Black)
            pixels.assertColor(25, 50, Color.Black)
            rule.onNodeWithText("00:00").assertExists()
            rule.onNodeWithText("04:00").assertExists()
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun sleepSessionPaddingLeavesRoomAtTheEdgesAndFillReachesTheBottom() {
        val pixels = rule.render {
            // The chart is 200 px wide by default.
            WearSleepStageChart(session, colors = colors, showAreaFill = true, showSessionPadding = true)
        }
        // The span is 4.4 hours, so the session starts 9 px in and the first hour ends at 55 px.
        pixels.assertColor(4, 10, Color.Black)
        pixels.assertColor(12, 10, Color.Red)
        pixels.assertColor(60, 10, Color.Black)
        // The fill runs under the AWAKE stage down to the bottom, in its track shade.
        pixels.assertColor(30, 50, WearChartDefaults.trackColor(Color.Red))
    }
}
