/*
 * Lets pixel tests name exact pixels in dp coordinates. render fixes the density at one so that a
 * dp is a pixel, draws the content on a black box and captures the root. assertColor then compares
 * one pixel with the expected colour laid over that same black, so a test can expect a translucent
 * colour.
 */
package com.velmeto.saluschart.ui.wear.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PixelMap
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertTrue
import kotlin.math.abs

/** Renders [content] at one pixel per dp on a black [width]×[height] box and returns its pixels. */
fun ComposeContentTestRule.render(width: Int = 200, height: Int = 80, content: @Composable () -> Unit): PixelMap {
    setContent {
        // With a density of 1, every dp offset in a test is also a pixel index.
        CompositionLocalProvider(LocalDensity provides Density(1f)) {
            Box(Modifier.size(width.dp, height.dp).background(Color.Black)) { content() }
        }
    }
    // The root holds only the black box, so the captured image is exactly width × height pixels.
    return onRoot().captureToImage().toPixelMap()
}

/** Asserts that the pixel at ([x], [y]) shows [expected] drawn over the black background. */
fun PixelMap.assertColor(x: Int, y: Int, expected: Color) {
    // A translucent colour such as white at 12% alpha shows up as an opaque grey on black, so the
    // expectation is composited the same way.
    val want = expected.compositeOver(Color.Black)
    val got = this[x, y]
    // Each channel may differ by less than 0.03, which allows for antialiasing and colour
    // rounding; alpha is not compared.
    assertTrue(
        "pixel ($x, $y) is $got, expected $want",
        abs(got.red - want.red) < 0.03f && abs(got.green - want.green) < 0.03f && abs(got.blue - want.blue) < 0.03f,
    )
}
