/*
 * Draws a hypnogram of one sleep session: the width is the session's time span and there is one
 * row per stage type, AWAKE at the top and DEEP at the bottom. Each stage is a rounded bar in its
 * type's row from its start to its end, clamped to the session, colored from the palette by stage
 * type. Optional flags fill a faint tone below each bar, draw a baseline with the session's start
 * and end times under the chart, and pad the time span by a twentieth of the session at each end.
 */
package com.velmeto.saluschart.ui.wear.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.velmeto.saluschart.data.model.model.SleepSession
import com.velmeto.saluschart.data.model.model.SleepStage
import com.velmeto.saluschart.data.model.model.SleepStageType
import com.velmeto.saluschart.ui.theme.LocalSalusChartColors
import com.velmeto.saluschart.ui.theme.SalusChartColorScheme
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

@Composable
fun WearSleepStageChart(
    data: SleepSession,
    modifier: Modifier = Modifier,
    colors: List<Color> = emptyList(),
    chartHeight: Dp = WearChartDefaults.minimalChartHeight,
    showAreaFill: Boolean = false,
    showAxis: Boolean = false,
    showSessionPadding: Boolean = false,
) {
    val sessionStartMs = data.sessionStart.toEpochMilli()
    val sessionEndMs = data.sessionEnd.toEpochMilli()
    // An empty or reversed session has no span to draw on.
    if (sessionEndMs <= sessionStartMs || data.stages.isEmpty()) return

    val palette = wearResolvedPalette(colors)
    val axisColor = MaterialTheme.colorScheme.onSurfaceVariant
    // Padding widens the span by a twentieth of the session at each end.
    val padMs = if (showSessionPadding) (sessionEndMs - sessionStartMs) / 20.0 else 0.0
    val spanStartMs = sessionStartMs - padMs
    val spanMs = sessionEndMs + padMs - spanStartMs
    val rowCount = SleepStageType.entries.size

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(WearChartDefaults.microSpacing),
    ) {
        Canvas(modifier = Modifier.fillMaxWidth().height(chartHeight)) {
            val rowHeight = size.height / rowCount
            val barHeight = rowHeight * 0.6f
            val cornerRadius = CornerRadius(barHeight / 2f, barHeight / 2f)

            fun xOf(ms: Long) = ((ms.coerceIn(sessionStartMs, sessionEndMs) - spanStartMs) / spanMs).toFloat() * size.width
            fun stageColor(stage: SleepStage) = palette.getOrElse(stage.stage.ordinal) { palette.first() }

            // Each bar sits in the middle of its row; the enum's order puts AWAKE at the top.
            val bars = data.stages.map { stage ->
                val left = xOf(stage.start.toEpochMilli())
                val top = stage.stage.ordinal * rowHeight + (rowHeight - barHeight) / 2f
                Triple(stage, Offset(left, top), Size(xOf(stage.end.toEpochMilli()) - left, barHeight))
            }.filter { it.third.width > 0f }

            // Fills go first so that no fill paints over another stage's bar.
            if (showAreaFill) {
                bars.forEach { (stage, topLeft, barSize) ->
                    val fillTop = topLeft.y + barHeight / 2f
                    drawRect(
                        color = WearChartDefaults.trackColor(stageColor(stage)),
                        topLeft = Offset(topLeft.x, fillTop),
                        size = Size(barSize.width, size.height - fillTop),
                    )
                }
            }
            bars.forEach { (stage, topLeft, barSize) ->
                drawRoundRect(color = stageColor(stage), topLeft = topLeft, size = barSize, cornerRadius = cornerRadius)
            }
            if (showAxis) {
                drawLine(
                    color = axisColor,
                    start = Offset(0f, size.height),
                    end = Offset(size.width, size.height),
                    strokeWidth = 1.dp.toPx(),
                )
            }
        }

        if (showAxis) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                listOf(data.sessionStart, data.sessionEnd).forEach { time ->
                    Text(
                        text = sleepAxisTime(time),
                        color = axisColor,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
        }
    }
}

/** HH:mm of [time] in the system's time zone. */
private fun sleepAxisTime(time: Instant): String =
    DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneId.systemDefault()).format(time)

@Preview(showBackground = true, backgroundColor = 0xFF000000)
@Composable
private fun WearSleepStageChartPreview() {
    CompositionLocalProvider(LocalSalusChartColors provides SalusChartColorScheme.Summer) {
        val start = Instant.parse("2026-04-12T22:00:00Z")
        WearSleepStageChart(
            data = SleepSession(
                sessionStart = start,
                sessionEnd = start.plusSeconds(4 * 3600),
                stages = listOf(SleepStageType.LIGHT, SleepStageType.DEEP, SleepStageType.REM, SleepStageType.AWAKE)
                    .mapIndexed { hour, type -> SleepStage(start.plusSeconds(hour * 3600L), start.plusSeconds((hour + 1) * 3600L), type) },
            ),
            showAxis = true,
        )
    }
}
