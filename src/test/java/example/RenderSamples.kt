/*
 * The example: renders each public wear…Themed sample of the library to a PNG file, headless, in
 * the folder given on the command line. It plays the host's part only: a dark theme and a black
 * background in place of the watch face.
 */
package example

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.use
import com.velmeto.saluschart.ui.wear.compose.*
import org.jetbrains.skia.EncodedImageFormat
import java.io.File

val samples: Map<String, @Composable () -> Unit> = mapOf(
    "wearMiniRangeBarChart" to wearMiniRangeBarChartThemed,
    "wearMinimalActivityRing" to wearMinimalActivityRingThemed,
    "wearMinimalBarChart" to wearMinimalBarChartThemed,
    "wearMinimalGaugeChart" to wearMinimalGaugeChartThemed,
    "wearMinimalLadderChart" to wearMinimalLadderChartThemed,
    "wearMinimalLineChart" to wearMinimalLineChartThemed,
    "wearMinimalMultiSegmentGaugeChart" to wearMinimalMultiSegmentGaugeChartThemed,
    "wearMinimalRangeBarChart" to wearMinimalRangeBarChartThemed,
    "wearMinimalSleepChart" to wearMinimalSleepChartThemed,
    "wearMinimalStackedBarChart" to wearMinimalStackedBarChartThemed,
    "wearPieChart" to wearPieChartThemed,
    "wearProgressRing" to wearProgressRingThemed,
    "wearSleepStageChart" to wearSleepStageChartThemed,
)

fun main(args: Array<String>) {
    val folder = File(args.firstOrNull() ?: error("usage: RenderSamples <output folder>")).apply { mkdirs() }
    samples.forEach { (name, sample) ->
        val png = ImageComposeScene(width = 240, height = 340).use { scene ->
            scene.setContent {
                // The samples' own MaterialTheme inherits this dark scheme, as on a watch.
                MaterialTheme(colorScheme = darkColorScheme()) {
                    Box(Modifier.fillMaxSize().background(Color.Black).padding(12.dp)) { sample() }
                }
            }
            scene.render().encodeToData(EncodedImageFormat.PNG)!!.bytes
        }
        File(folder, "$name.png").writeBytes(png)
        println("wrote ${File(folder, "$name.png")}")
    }
}
