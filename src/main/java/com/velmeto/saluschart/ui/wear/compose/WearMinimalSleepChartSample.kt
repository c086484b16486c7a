/*
 * Builds four sleep columns, each made of two colored segments, and passes them to
 * WearMinimalSleepChart. The public value wraps that call in MaterialTheme. Each column's segment
 * list keeps its order, and the segments carry only a value and a color.
 */
package com.velmeto.saluschart.ui.wear.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Adding each column's values in list order gives totals of 35 (15 + 20), 34 (10 + 24), 30 (16 +
 * 14) and 30 (12 + 18), so the first column holds the largest sum. WearSleepSegment.value is a
 * Float, which is why every literal has the f suffix. Every segment names its own color, and no
 * two segments share one.
 */
private val wearMinimalSleepChartContent: @Composable () -> Unit = {
    WearMinimalSleepChart(
        columns = listOf(
            WearSleepColumn(
                segments = listOf(
                    WearSleepSegment(
                        value = 15f,
                        color = Color(0xFF4338CA),
                    ),
                    WearSleepSegment(
                        value = 20f,
                        color = Color(0xFF60A5FA),
                    ),
                ),
            ),
            WearSleepColumn(
                segments = listOf(
                    WearSleepSegment(
                        value = 10f,
                        color = Color(0xFF6366F1),
                    ),
                    WearSleepSegment(
                        value = 24f,
                        color = Color(0xFF38BDF8),
                    ),
                ),
            ),
            WearSleepColumn(
                segments = listOf(
                    WearSleepSegment(
                        value = 16f,
                        color = Color(0xFF4F46E5),
                    ),
                    WearSleepSegment(
                        value = 14f,
                        color = Color(0xFF7DD3FC),
                    ),
                ),
            ),
            WearSleepColumn(
                segments = listOf(
                    WearSleepSegment(
                        value = 12f,
                        color = Color(0xFF312E81),
                    ),
                    WearSleepSegment(
                        value = 18f,
                        color = Color(0xFF93C5FD),
                    ),
                ),
            ),
        ),
    )
}

/**
 * Each call to this public lambda rebuilds the four columns inside a default MaterialTheme,
 * because the lists are created within the private content lambda rather than held in a field.
 */
public val wearMinimalSleepChartThemed = @Composable { MaterialTheme { wearMinimalSleepChartContent() } }
