/*
 * A Compose Shape that draws an SVG path designed for a fixed original canvas, stretched to the
 * size it is laid out at. createOutline derives separate x and y scale factors from the layout
 * size. resize then rewrites the path string with each matched number scaled, and the result is
 * parsed into a generic outline. The rescaling and parsing happen again on every createOutline
 * call.
 */
package com.sollano.remotecontroller.utils

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.graphics.PathParser
import java.util.regex.Pattern

class ShapeByPathData(
    val pathData: String = "M111.5,0C90.49,0 73.46,17.03 73.46,38.03V53.71C73.46,64.76 64.51,73.71 53.46,73.71H38.03C17.03,73.71 -0,90.74 0,111.75C0,132.75 17.03,149.78 38.03,149.78H53.46C64.51,149.78 73.46,158.74 73.46,169.78V184.96C73.46,205.97 90.49,223 111.5,223C132.51,223 149.54,205.97 149.54,184.96V169.78C149.54,158.74 158.49,149.78 169.54,149.78H184.96C205.97,149.78 223,132.75 223,111.75C223,90.74 205.97,73.71 184.96,73.71H169.54C158.49,73.71 149.54,64.76 149.54,53.71V38.03C149.54,17.03 132.51,0 111.5,0Z",
    private val originalWidth: Float = 223f,
    private val originalHeight: Float = 223f,


    ) : Shape {


    // Scales every number in the path, treating them as alternating x and y values,
    // except the single values of horizontal and vertical line commands
    private fun resize(pathData: String, scaleX: Float, scaleY: Float): String {
        // E and e are excluded from the command letters. Numbers match unsigned, so a minus sign
        // stays in the text before the scaled value: "-0" becomes "-0.0".
        val pattern = Pattern.compile("[A-DF-Za-df-z]|[0-9]+[.]?([0-9]+)?")
        val matcher = pattern.matcher(pathData)
        val sb = StringBuffer()
        // Counts alternating coordinates across the whole path; H and V values do not advance it.
        var i = 0
        // Starts as M, so numbers before any command alternate x/y.
        var command = 'M'
        while (matcher.find()) {
            val token = matcher.group()
            if (token[0].isLetter()) {
                command = token[0].uppercaseChar()
                matcher.appendReplacement(sb, token)
                continue
            }
            val value = token.toFloat()
            val scale = when (command) {
                'H' -> scaleX
                'V' -> scaleY
                else -> if (i++ % 2 == 0) scaleX else scaleY
            }
            matcher.appendReplacement(
                sb,
                (scale * value).toString()
            )
        }
        matcher.appendTail(sb)
        return sb.toString()
    }

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        // A 446×223 layout gives widthScale 2 and heightScale 1, doubling the default shape's
        // width only.
        val widthScale = size.width / originalWidth
        val heightScale = size.height / originalHeight
        val scaledPath = resize(pathData, widthScale, heightScale)
        val path = PathParser.createPathFromPathData(scaledPath).asComposePath()
        return Outline.Generic(path = path)
    }
}
