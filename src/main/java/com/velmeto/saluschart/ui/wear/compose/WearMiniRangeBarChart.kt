/*
 * Shows the range bars of WearMinimalRangeBarChart with each mark's label as a small text centered
 * under its bar. The labels sit in equal-width cells, one per mark, so each lines up with its bar's
 * slot; a mark without a label leaves its cell empty. A content description, when given, is set on
 * the chart's semantics for accessibility services.
 */
package com.velmeto.saluschart.ui.wear.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import com.velmeto.saluschart.core.chart.ChartMark
import com.velmeto.saluschart.core.chart.RangeChartMark
import com.velmeto.saluschart.ui.theme.LocalSalusChartColors
import com.velmeto.saluschart.ui.theme.SalusChartColorScheme

@Composable
fun WearMiniRangeBarChart(
    data: List<RangeChartMark>,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    chartHeight: Dp = WearChartDefaults.minimalChartHeight,
    contentDescription: String? = null,
) {
    // Empty data draws nothing, neither bars nor labels.
    if (data.isEmpty()) return

    Column(
        modifier = modifier
            .fillMaxWidth()
            .semantics { if (contentDescription != null) this.contentDescription = contentDescription },
        verticalArrangement = Arrangement.spacedBy(WearChartDefaults.microSpacing),
    ) {
        WearMinimalRangeBarChart(data = data, color = color, chartHeight = chartHeight)
        Row(modifier = Modifier.fillMaxWidth()) {
            data.forEach { mark ->
                Text(
                    text = mark.label.orEmpty(),
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelSmall,
                    maxLines = 1,
                )
            }
        }
    }
}

@Preview(showBackground = true, backgroundColor = 0xFF000000)
@Composable
private fun WearMiniRangeBarChartPreview() {
    CompositionLocalProvider(LocalSalusChartColors provides SalusChartColorScheme.Sunset) {
        WearMiniRangeBarChart(
            data = listOf("S" to (55.0 to 110.0), "M" to (60.0 to 125.0), "T" to (58.0 to 117.0)).mapIndexed { index, (day, range) ->
                RangeChartMark(index.toDouble(), ChartMark(index.toDouble(), range.first), ChartMark(index.toDouble(), range.second), day)
            },
        )
    }
}
