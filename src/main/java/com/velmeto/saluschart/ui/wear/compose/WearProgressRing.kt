/*
 * Draws one circular track and progress arc per mark, nested from the outside in, with an optional
 * center label and a list of label chips below. Marks are read in index order, and the same index
 * picks a ring's radius, its color and its chip, so a ring and its chip always share a color. A
 * ring's sweep comes from current over max. The center label defaults to the average of each
 * mark's progress, computed through the private averageOrNull helper. The preview feeds five marks
 * under a color scheme supplied through LocalSalusChartColors.
 */
package com.velmeto.saluschart.ui.wear.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.velmeto.saluschart.core.chart.ProgressChartMark
import com.velmeto.saluschart.ui.theme.LocalSalusChartColors
import com.velmeto.saluschart.ui.theme.SalusChartColorScheme

/**
 * Concentric radial ring (progress rings) tuned for Wear OS.
 *
 * @param data Sequence of progress marks with current, goal and unit information.
 * @param colors Colors mapped to rings (outer → inner). Falls back to [WearChartDefaults.palette].
 * @param showCenterInfo Whether to draw center info (label defaults to the average progress).
 * @param labelMaxLength Truncate long labels to keep the summary safe on small screens.
 */
@Composable
fun WearProgressRing(
    data: List<ProgressChartMark>,
    modifier: Modifier = Modifier,
    title: String? = null,
    titleColor: Color = MaterialTheme.colorScheme.onBackground,
    colors: List<Color> = emptyList(),
    maxLaps: Int = 1,
    chartHeight: Dp = WearChartDefaults.summaryChartHeight,
    strokeWidth: Dp = WearChartDefaults.ringStroke,
    ringGap: Dp = WearChartDefaults.ringGap,
    showLabels: Boolean = true,
    showValues: Boolean = true,
    showCenterInfo: Boolean = true,
    centerLabel: String? = null,
    centerCaption: String = "daily goal",
    centerLabelColor: Color = MaterialTheme.colorScheme.onBackground,
    centerCaptionColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    labelMaxLength: Int = 12,
    labelColor: Color = MaterialTheme.colorScheme.onBackground,
    valueColor: Color? = null,
    labelChipColor: Color = Color.White.copy(alpha = 0.04f),
    indicatorSize: Dp = 8.dp,
) {
    // Nothing is drawn for an empty list, which also guarantees that the average below always has
    // at least one value.
    if (data.isEmpty()) return

    // An empty list switches to the default palette, but a short list is not padded, so marks past
    // its end fall back to primary further down.
    val resolvedColors = if (colors.isEmpty()) WearChartDefaults.palette() else colors
    // Read here because the theme can only be read in composable code, and the Canvas draw lambda
    // is not composable.
    val primary = MaterialTheme.colorScheme.primary

    // Average progress as a percentage, where 1.0 = 100%
    val averageFilled = remember(data) {
        ((data.map { it.progress }.averageOrNull() ?: 0.0) * 100).toInt().toString() + "%"
    }
    // Any non-null centerLabel replaces the computed average. For progress values 0.72 and 0.5 the
    // average is 0.61, giving "61%"; toInt truncates, so 0.999 shows "99%".
    val centerLabelValue = centerLabel ?: averageFilled

    // Stacks the title, the chart box and the chip list, in that order.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(WearChartDefaults.headerSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        // A null or blank title adds no Text, so no header spacing is spent on it.
        title?.takeIf { it.isNotBlank() }?.let {
            Text(
                text = it,
                color = titleColor,
                style = MaterialTheme.typography.titleSmall
            )
        }

        // --- RADIAL CHART AREA ---
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(chartHeight),
            contentAlignment = Alignment.Center
        ) {
            // The canvas fills the fixed-height box, and all ring geometry is recomputed from its
            // pixel size on every draw.
            Canvas(modifier = Modifier.fillMaxSize()) {
                val strokePx = strokeWidth.toPx()
                val gapPx = ringGap.toPx()

                // Largest radius that keeps the outer ring inside the canvas:
                // half the smaller side minus half the stroke width
                val maxRadius = (minOf(size.width, size.height) / 2f) - (strokePx / 2f)
                // Each inner ring moves in by one stroke plus one gap. With a 200×120 px canvas, a
                // 10 px stroke and a 4 px gap, maxRadius is 55 and the rings get radii 55, 41, 27
                // and 13, while a fifth ring would be -1.
                val step = strokePx + gapPx

                // All rings share this center, which keeps them concentric.
                val center = Offset(size.width / 2f, size.height / 2f)

                data.forEachIndexed { index, entry ->
                    val radius = maxRadius - (step * index)
                    // Radius only shrinks as the index grows, so once one ring no longer fits,
                    // every later ring is skipped as well.
                    if (radius <= 0f) return@forEachIndexed

                    val diameter = radius * 2f
                    // drawArc takes the top-left corner and size of the square that bounds the
                    // circle, not its center.
                    val sqTopLeft = Offset(center.x - radius, center.y - radius)
                    // Marks beyond the color list use the theme primary, and the chip below uses
                    // the same lookup.
                    val color = resolvedColors.getOrElse(index) { primary }

                    // Calculate the filled progress (0.0 to 1.0)
                    val progressFraction = if (entry.max > 0) {
                        // Example: current 3.6 over max 5.0 gives 0.72. A max of zero or below
                        // yields 0, which avoids the division and leaves only the track drawn.
                        entry.current / entry.max
                    } else 0.0

                    // Sweep relative to the number of "laps" if maxLaps > 1
                    val clampedProgress = progressFraction.coerceIn(0.0, maxLaps.toDouble())
                    // With maxLaps of 1, progress above the goal is capped at one full circle, and
                    // negative progress clamps to 0. For example, 0.72 becomes a 259.2° sweep.
                    val sweepAngle = clampedProgress.toFloat() * 360f

                    // Draw background ring (100% target path)
                    drawArc(
                        color = WearChartDefaults.trackColor(color),
                        startAngle = -90f,
                        sweepAngle = 360f,
                        useCenter = false,
                        topLeft = sqTopLeft,
                        size = Size(diameter, diameter),
                        style = Stroke(width = strokePx, cap = StrokeCap.Round)
                    )

                    // Draw progress arc
                    if (sweepAngle > 0f) {
                        // Drawn after the track so that it paints over it. It starts at 12 o'clock
                        // and runs clockwise, and the round caps extend half a stroke past each
                        // end of the arc.
                        drawArc(
                            color = color,
                            startAngle = -90f,
                            sweepAngle = sweepAngle,
                            useCenter = false,
                            topLeft = sqTopLeft,
                            size = Size(diameter, diameter),
                            style = Stroke(width = strokePx, cap = StrokeCap.Round)
                        )
                    }
                }
            }

            // Box stacks its children, so this text sits over the canvas at the box center.
            if (showCenterInfo) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = centerLabelValue,
                        color = centerLabelColor,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleLarge
                    )
                    Text(
                        text = centerCaption,
                        color = centerCaptionColor,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }

        // Draws one chip per mark, including marks whose ring was skipped for lack of room.
        if (showLabels) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(WearChartDefaults.microSpacing),
            ) {
                data.forEachIndexed { index, entry ->
                    val color = resolvedColors.getOrElse(index) { primary }

                    // Chip row: the weighted left group takes whatever width the value text on the
                    // right does not use.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(14.dp))
                            .background(labelChipColor)
                            .padding(horizontal = 10.dp, vertical = 8.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Row(
                            modifier = Modifier.weight(1f),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The dot repeats the ring color, tying the chip to its ring.
                            Box(
                                modifier = Modifier
                                    .size(indicatorSize)
                                    .clip(CircleShape)
                                    .background(color)
                            )
                            Column(verticalArrangement = Arrangement.spacedBy(1.dp)) {
                                // Labels are cut at labelMaxLength characters with no ellipsis,
                                // and a missing label becomes a 1-based name such as "Series 1". A
                                // negative labelMaxLength makes take throw.
                                val label = entry.label?.take(labelMaxLength) ?: "Series ${index + 1}"
                                Text(
                                    text = label,
                                    color = labelColor,
                                    style = MaterialTheme.typography.bodySmall,
                                    maxLines = 1,
                                )
                                // Percentage display
                                if (showValues) {
                                    // toInt drops the fractional part of percentage rather than
                                    // rounding it.
                                    Text(
                                        text = "${entry.percentage.toInt()}%",
                                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                                        style = MaterialTheme.typography.labelSmall
                                    )
                                }
                            }
                        }

                        if (showValues) {
                            val unit = entry.unit
                            // current is truncated as well, so 3.6 with the unit "/ 5 goals" reads
                            // "3 / 5 goals"; without a unit only the number is shown.
                            val valueText =
                                "${entry.current.toInt()}" + if (unit != null) " $unit" else ""
                            // A non-null valueColor overrides the per-ring color for every value.
                            Text(
                                text = valueText,
                                color = valueColor ?: color,
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.End,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        } else {
                            // Occupies no width, so the weighted label group spans the whole chip
                            // when values are hidden.
                            Spacer(modifier = Modifier.width(0.dp))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Sums in a single pass and returns null for an empty sequence, instead of the NaN that the
 * standard average returns.
 */
private fun Iterable<Double>.averageOrNull(): Double? {
    var sum = 0.0
    var count = 0
    for (v in this) {
        sum += v
        count += 1
    }
    return if (count == 0) null else sum / count
}

@Preview(showBackground = true, backgroundColor = 0xFF000000)
@Composable
private fun WearProgressRingPreview() {
    // Supplies the summer scheme through LocalSalusChartColors for this preview's composition.
    CompositionLocalProvider(LocalSalusChartColors provides SalusChartColorScheme.Summer) {
        // With these marks, Activity fills 72% of its ring and Calories 87%, each ring taking its
        // color from the list at the same index.
        WearProgressRing(
            data = listOf(
                ProgressChartMark(current = 3.6, max = 5.0, label = "Activity", unit = "/ 5 goals"),
                ProgressChartMark(current = 2.5, max = 5.0, label = "Cardio", unit = "sessions"),
                ProgressChartMark(current = 174.0, max = 200.0, label = "Calories", unit = "/ 200 kcal"),
                ProgressChartMark(current = 1.6, max = 5.0, label = "HIT", unit = "min"),
                ProgressChartMark(current = 6.3, max = 8.0, label = "Steps", unit = "total"),
            ),
            colors = listOf(
                Color(0xFF64DFDF),
                Color(0xFF80FFDB),
                Color(0xFF48CFCB),
                Color(0xFF6EE7B7),
                Color(0xFF34D399),
            ),
        )
    }
}
