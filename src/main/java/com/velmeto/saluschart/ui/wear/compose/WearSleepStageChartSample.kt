/*
 * Builds one sleep session of six back-to-back stages and hands it to WearSleepStageChart with
 * fill, axis and session padding on. The public value wraps the call in MaterialTheme. Every
 * timestamp is parsed from an ISO-8601 UTC string with Instant.parse when the lambda runs, so a
 * malformed literal would throw during composition.
 */
package com.velmeto.saluschart.ui.wear.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.velmeto.saluschart.data.model.model.SleepSession
import com.velmeto.saluschart.data.model.model.SleepStage
import com.velmeto.saluschart.data.model.model.SleepStageType
import java.time.Instant

private val wearSleepStageChartContent: @Composable () -> Unit = {
    WearSleepStageChart(
        data = SleepSession(
            sessionStart = Instant.parse("2026-04-12T14:00:00Z"),
            sessionEnd = Instant.parse("2026-04-12T21:18:00Z"),
            stages = listOf(
                SleepStage(
                    start = Instant.parse("2026-04-12T14:00:00Z"),
                    end = Instant.parse("2026-04-12T15:00:00Z"),
                    stage = SleepStageType.LIGHT,
                ),
                SleepStage(
                    start = Instant.parse("2026-04-12T15:00:00Z"),
                    end = Instant.parse("2026-04-12T16:20:00Z"),
                    stage = SleepStageType.DEEP,
                ),
                SleepStage(
                    start = Instant.parse("2026-04-12T16:20:00Z"),
                    end = Instant.parse("2026-04-12T17:45:00Z"),
                    stage = SleepStageType.LIGHT,
                ),
                SleepStage(
                    start = Instant.parse("2026-04-12T17:45:00Z"),
                    end = Instant.parse("2026-04-12T18:25:00Z"),
                    stage = SleepStageType.REM,
                ),
                SleepStage(
                    start = Instant.parse("2026-04-12T18:25:00Z"),
                    end = Instant.parse("2026-04-12T18:35:00Z"),
                    stage = SleepStageType.AWAKE,
                ),
                SleepStage(
                    start = Instant.parse("2026-04-12T18:35:00Z"),
                    end = Instant.parse("2026-04-12T21:18:00Z"),
                    stage = SleepStageType.LIGHT,
                ),
            ),
        ),
        showAreaFill = true,
        showAxis = true,
        showSessionPadding = true,
    )
}

public val wearSleepStageChartThemed = @Composable { MaterialTheme { wearSleepStageChartContent() } }
