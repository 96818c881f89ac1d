/*
 * Describes the selected-item indicator's shape, side, size, padding, line thickness and colour.
 */
package org.example.core.bottombar.indicator

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * By default the indicator is a Square at the Bottom, 50dp in size, with 8dp padding and 4dp
 * thickness.
 */
data class SelectedIndicatorConfig(
    val shapeType: BasicIndicatorShapeType = BasicIndicatorShapeType.Square,
    val positionType: PositionType = PositionType.Bottom,
    val size: Dp = 50.dp,
    val padding: Dp = 8.dp,
    val thickness: Dp = 4.dp,
    val color: Color = Color(0xFF3D7BE0)
)
