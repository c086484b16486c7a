/*
 * Builds four sleep columns, each made of two colored segments, and passes them to
 * WearMinimalSleepChart. The public value wraps that call in MaterialTheme. Each column's segment
 * list keeps its order, and the segments carry only a value and a color.
 */
package com.velmeto.saluschart.ui.wear.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private val wearMinimalSleepChartContent: @Composable () -> Unit = {
    WearMinimalSleepChart(
        columns = listOf(
            WearSleepColumn(
                segments = listOf(
                    WearSleepSegment(
                        value = 15f,
                        color = Color(4282595530L),
                    ),
                    WearSleepSegment(
                        value = 20f,
                        color = Color(4284524026L),
                    ),
                ),
            ),
            WearSleepColumn(
                segments = listOf(
                    WearSleepSegment(
                        value = 10f,
                        color = Color(4284704497L),
                    ),
                    WearSleepSegment(
                        value = 24f,
                        color = Color(4281908728L),
                    ),
                ),
            ),
            WearSleepColumn(
                segments = listOf(
                    WearSleepSegment(
                        value = 16f,
                        color = Color(4283385573L),
                    ),
                    WearSleepSegment(
                        value = 14f,
                        color = Color(4286436348L),
                    ),
                ),
            ),
            WearSleepColumn(
                segments = listOf(
                    WearSleepSegment(
                        value = 12f,
                        color = Color(4281413249L),
                    ),
                    WearSleepSegment(
                        value = 18f,
                        color = Color(4287874557L),
                    ),
                ),
            ),
        ),
    )
}

public val wearMinimalSleepChartThemed = @Composable { MaterialTheme { wearMinimalSleepChartContent() } }
