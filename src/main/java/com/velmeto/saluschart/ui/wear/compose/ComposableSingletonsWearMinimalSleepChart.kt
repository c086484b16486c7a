/*
 * Builds four sleep columns, each made of two colored segments, and passes them with area fill to
 * WearMinimalSleepChart. The public value wraps that call in MaterialTheme. Each column's segment
 * list keeps its order, and the segments carry only a fraction and a color.
 */
package com.velmeto.saluschart.ui.wear.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private val wearMinimalSleepChartContent: @Composable () -> Unit = {
    WearMinimalSleepChart(
        data = listOf(
            WearSleepColumn(
                segments = listOf(
                    WearSleepSegment(
                        fraction = 15f,
                        color = Color(4282595530L),
                    ),
                    WearSleepSegment(
                        fraction = 20f,
                        color = Color(4284524026L),
                    ),
                ),
            ),
            WearSleepColumn(
                segments = listOf(
                    WearSleepSegment(
                        fraction = 10f,
                        color = Color(4284704497L),
                    ),
                    WearSleepSegment(
                        fraction = 24f,
                        color = Color(4281908728L),
                    ),
                ),
            ),
            WearSleepColumn(
                segments = listOf(
                    WearSleepSegment(
                        fraction = 16f,
                        color = Color(4283385573L),
                    ),
                    WearSleepSegment(
                        fraction = 14f,
                        color = Color(4286436348L),
                    ),
                ),
            ),
            WearSleepColumn(
                segments = listOf(
                    WearSleepSegment(
                        fraction = 12f,
                        color = Color(4281413249L),
                    ),
                    WearSleepSegment(
                        fraction = 18f,
                        color = Color(4287874557L),
                    ),
                ),
            ),
        ),
        showAreaFill = true,
    )
}

public val wearMinimalSleepChartThemed = @Composable { MaterialTheme { wearMinimalSleepChartContent() } }
