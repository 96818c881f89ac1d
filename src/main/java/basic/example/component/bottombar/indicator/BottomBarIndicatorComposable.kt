/*
 * Draws the bar's selection indicator as one offset Box. The config's shape type picks a modifier
 * for a rounded square, line, circle or dot. That shape is then placed along the bar's main axis
 * from the animated offset plus gaps, and across the axis from the padding or the far edge.
 * Horizontal and vertical bars use the same placement rules with the x and y axes swapped, and the
 * vertical branch does not center dots.
 */
package basic.example.component.bottombar.indicator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import basic.example.component.data.BasicBarPosition
import org.example.core.bottombar.indicator.BasicIndicatorShapeType
import org.example.core.bottombar.indicator.PositionType
import org.example.core.bottombar.indicator.SelectedIndicatorConfig

/**
 * Reads animatedOffset and selectedIndex during composition but never writes selectedIndex.
 */
@Composable
fun bottomBarIndicatorComposable(
    config: SelectedIndicatorConfig,
    animatedOffset: State<Dp>,
    spaceBetween: Dp,
    selectedIndex: MutableState<Int>,
    basicBarPosition: BasicBarPosition,
    itemSize: Dp
) {

    // Square, Line and Circle take their length from size minus padding, while Dot uses only
    // thickness; with size 48.dp and padding 8.dp a square is 40.dp wide.
    val shapeModifier: Modifier = when (config.shapeType) {
        BasicIndicatorShapeType.Square -> {
            Modifier
                .size(
                    width = config.size - config.padding,
                    height = config.size - config.padding
                )
                .background(
                    color = config.color,
                    shape = RoundedCornerShape(
                        size = 10.dp
                    )
                )
        }

        BasicIndicatorShapeType.Line -> {
            val size = config.size - config.padding
            Modifier
                .width(
                    width = size
                )
                .height(
                    height = config.thickness
                )
                .background(
                    color = config.color
                )
        }

        // Clipping before the background keeps the fill inside the circle; Dot does the same.
        BasicIndicatorShapeType.Circle -> {
            val size = config.size - config.padding
            Modifier
                .size(
                    size = size
                )
                .clip(
                    shape = CircleShape
                )
                .background(
                    color = config.color
                )
        }

        BasicIndicatorShapeType.Dot -> {
            Modifier
                .size(
                    size = config.thickness
                )
                .clip(
                    shape = CircleShape
                )
                .background(
                    color = config.color
                )
        }
    }

    when (basicBarPosition) {
        BasicBarPosition.HORIZONTAL_BOTTOM, BasicBarPosition.HORIZONTAL_TOP -> {
            // One spaceBetween gap is added per item up to and including the selected one, so
            // spaceBetween 8.dp at index 2 adds 24.dp. For a dot with itemSize 48.dp and thickness
            // 6.dp, dotExtraX is 24 - 3 = 21.dp.
            val offsetX = animatedOffset.value + spaceBetween * (selectedIndex.value + 1)

            // Shifts a dot to the horizontal center of the item
            val dotExtraX =
                if (config.shapeType == BasicIndicatorShapeType.Dot) (itemSize / 2 - (config.thickness / 2)) else 0.dp


            // Only a Line or Dot with Bottom position goes near the far edge; every other
            // combination uses the padding inset.
            val isBottomLineOrDot =
                (config.shapeType == BasicIndicatorShapeType.Line || config.shapeType == BasicIndicatorShapeType.Dot)
                        && (config.positionType == PositionType.Bottom)

            val offsetY = if (isBottomLineOrDot) {
                val dotExtraY =
                    if (config.shapeType == BasicIndicatorShapeType.Dot) config.thickness else 0.dp
                // With size 48.dp, a 4.dp line sits at y 44.dp; a 6.dp dot is lifted by its
                // thickness again, to 48 - 6 - 6 = 36.dp.
                config.size - config.thickness - dotExtraY
            } else {
                // Half the padding on each side centers a shape of size minus padding inside size,
                // so padding 8.dp gives a 4.dp inset.
                config.padding / 2
            }

            Box(
                modifier = Modifier
                    .offset(
                        x = offsetX + dotExtraX,
                        y = offsetY
                    )
                    .then(
                        shapeModifier
                    )
            )
        }

        BasicBarPosition.VERTICAL_LEFT, BasicBarPosition.VERTICAL_RIGHT -> {
            // Here the gap formula moves the indicator along y instead of x.
            val offsetY = animatedOffset.value + spaceBetween * (selectedIndex.value + 1)

            val isBottomLineOrDot =
                (config.shapeType == BasicIndicatorShapeType.Line || config.shapeType == BasicIndicatorShapeType.Dot)
                        && (config.positionType == PositionType.Bottom)

            val offsetX = if (isBottomLineOrDot) {
                // Unlike the horizontal branch, no extra dot lift or centering applies, so a dot
                // sits at size minus thickness.
                config.size - config.thickness
            } else {
                config.padding / 2
            }

            Box(
                modifier = Modifier
                    .offset(
                        x = offsetX,
                        y = offsetY
                    )
                    .then(
                        shapeModifier
                    )
            )
        }


    }

}
