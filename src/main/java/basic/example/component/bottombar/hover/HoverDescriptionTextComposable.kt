/*
 * Shows a black rounded label with the selected item's hover text while isHovered is true, and
 * draws nothing otherwise. The label measures its own laid-out size into remembered state and uses
 * that size to centre itself over the selected item along the bar's main axis. Because the size
 * starts at zero, the first frame is placed uncentred, and it shifts once the measured size
 * triggers a recomposition.
 */
package basic.example.component.bottombar.hover

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import basic.example.component.data.BasicBarConfig
import basic.example.component.data.BasicBarPosition
import basic.example.component.data.BasicItem

/**
 * Reads selectedIndex and isHovered on every recomposition, so changes to either state redraw or
 * hide the label.
 */
@Composable
fun HoverDescriptionTextComposable(
    spaceBetween: Dp,
    selectedIndex: MutableState<Int>,
    bottomBarItems: List<BasicItem>,
    isHovered: MutableState<Boolean>,
    basicBarConfig: BasicBarConfig
) {

    // Both sizes start at 0.dp and stay at their last measured values while the label is hidden.
    var labelWidth by remember { mutableStateOf(0.dp) }
    var labelHeight by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current

    if (isHovered.value) {
        // The positioning callback is remembered per density, so the same lambda is reused until
        // density changes.
        Box(
            modifier = Modifier
                .height(30.dp)
                .onGloballyPositioned(remember(density) {
                    { layoutCoordinates: LayoutCoordinates ->
                        labelWidth = density.run { layoutCoordinates.size.width.toDp() }
                        // Writing these states after layout recomposes the function, and the
                        // offset below is then computed with the real label size.
                        labelHeight = density.run { layoutCoordinates.size.height.toDp() }

                    }
                })
                // Centres the box over the selected item along the bar's axis
                .offset(
                    x = when (basicBarConfig.basicBarPosition) {
                        BasicBarPosition.HORIZONTAL_TOP, BasicBarPosition.HORIZONTAL_BOTTOM -> {
                            // Every item is preceded by index+1 gaps, so a gap sits before the
                            // first item; e.g. itemSize 40dp, spaceBetween 10dp, index 1,
                            // labelWidth 60dp gives 40+20+20-30 = 50dp.
                            basicBarConfig.itemSize * selectedIndex.value + spaceBetween * (selectedIndex.value + 1) + basicBarConfig.itemSize / 2 - labelWidth / 2
                        }

                        else -> 0.dp
                    },
                    y = when (basicBarConfig.basicBarPosition) {
                        // Vertical bars use the same formula on y, with the label height; the
                        // unused axis stays at 0.dp.
                        BasicBarPosition.VERTICAL_LEFT, BasicBarPosition.VERTICAL_RIGHT -> {
                            basicBarConfig.itemSize * selectedIndex.value + spaceBetween * (selectedIndex.value + 1) + basicBarConfig.itemSize / 2 - labelHeight / 2
                        }

                        else -> 0.dp
                    }
                )
                .clip(RoundedCornerShape(6.dp))
                .background(Color.Black)
                .then(basicBarConfig.hoverTextConfig.containerModifier)
        ) {
            // When hovered, selectedIndex must be a valid index into bottomBarItems, or this
            // lookup throws.
            Text(
                text = bottomBarItems[selectedIndex.value].hoverText,
                modifier = Modifier
                    .align(alignment = Alignment.Center)
                    .padding(4.dp)
                    .then(basicBarConfig.hoverTextConfig.textModifier),
                color = basicBarConfig.hoverTextConfig.textColor,
                style = TextStyle(fontWeight = FontWeight.Bold)
            )
        }
    }
}
