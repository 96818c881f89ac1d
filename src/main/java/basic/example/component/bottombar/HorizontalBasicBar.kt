/*
 * Draws a horizontal icon bar: a centred, padded background box holds a LazyRow of the items and a
 * selection indicator, with optional extra item slots on the left and right and a hover
 * description row placed by the bar's position. The caller owns the shared state. The box's layout
 * callback writes its measured width into parentWidth, and the next composition turns that width
 * into spaceBetween, which both the indicator and the hover text use. The selected index, the
 * hovered index and the hover flag pass through to the item content and the indicator, and clicks
 * go out through onIconClick.
 */
package basic.example.component.bottombar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.painterResource

import basic.example.component.bottombar.hover.HoverDescriptionTextComposable
import basic.example.component.bottombar.indicator.bottomBarIndicatorComposable
import basic.example.component.data.BasicBarConfig
import basic.example.component.data.BasicBarPosition
import basic.example.component.data.BasicItem

import org.example.core.bottombar.data.BottomBarItem

@Composable
fun HorizontalBasicBar(
    parentModifier: Modifier,
    spaceBetween: MutableState<Dp>,
    hoverSelectedIndex: MutableState<Int>,
    bottomBarItems: List<BasicItem>,
    isHovered: MutableState<Boolean>,
    parentWidth: MutableState<Dp>,
    density: Density,
    animatedOffset: State<Dp>,
    selectedIndex: MutableState<Int>,
    basicBarConfig: BasicBarConfig,
    lazyListState: LazyListState,
    onIconClick: (BottomBarItem) -> Unit
) {
    Column(modifier = parentModifier.fillMaxWidth().padding(horizontal = 10.dp)) {
        // The hover description goes above a bottom bar and below a top bar, keeping it on the
        // side away from the screen edge. Its box spans the centred item area, so the label's
        // offset counts from the first item.
        if (basicBarConfig.basicBarPosition == BasicBarPosition.HORIZONTAL_BOTTOM) {
            // The width is the last measured width of the item box, so the description area lines
            // up with the items rather than with the whole padded column.
            Box(modifier = Modifier.align(Alignment.CenterHorizontally).padding(5.dp).width(parentWidth.value)) {
                HoverDescriptionTextComposable(
                    spaceBetween.value, hoverSelectedIndex, bottomBarItems, isHovered, basicBarConfig
                )
            }
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            // The left extra slot is an itemSize-sized white box with an optional centred icon;
            // without its own shape it falls back to 10dp rounded corners.
            if (basicBarConfig.additionalItems?.leftTopItem != null) {
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top){
                    val itemShape = basicBarConfig.additionalItems?.leftTopItem?.itemShape ?: RoundedCornerShape(10.dp)
                    Box(modifier = Modifier
                        .size(basicBarConfig.itemSize)
                        .background(Color.White, itemShape)
                    ) {
                        basicBarConfig.additionalItems?.leftTopItem?.icon?.let { currentAdditionalIcon ->
                            Icon(painter = painterResource(currentAdditionalIcon.iconDrawable), contentDescription = currentAdditionalIcon.contentDescription, modifier = Modifier.align(Alignment.Center))
                        }
                    }
                    Spacer(Modifier.width(basicBarConfig.spaceBetweenItems))
                }
            } else {
                // With only a right extra item, this spacer matches that item's width (spacing
                // plus itemSize), so the main box stays centred in the row.
                if (basicBarConfig.additionalItems?.rightBottomItem  != null) {
                    Spacer(Modifier.width(basicBarConfig.itemSize + basicBarConfig.spaceBetweenItems))
                }
            }
            // onGloballyPositioned runs after layout and turns the measured pixel width into dp,
            // using the density passed in by the caller.
            Box(modifier = Modifier
                .padding(basicBarConfig.basicBarPadding)
                .height(basicBarConfig.itemSize)
                .background(basicBarConfig.backgroundColor, basicBarConfig.shape)
                .onGloballyPositioned { layoutCoordinates ->
                    val widthPx = layoutCoordinates.size.width
                    with(density) {
                        parentWidth.value = widthPx.toDp()
                    }
                }) {
                // Splits the leftover width into n + 1 equal gaps, one before each item and one
                // after the last. For example, a width of 300dp, an itemSize of 50dp and 4 items
                // give (300 - 200) / 5 = 20dp. This line reads parentWidth during composition, so
                // a new measurement from the callback recomposes the box and recomputes the gap.
                spaceBetween.value= (parentWidth.value - (basicBarConfig.itemSize *bottomBarItems.size)) / (bottomBarItems.size +1)
                // The indicator gets the animated offset and the gap just computed, so its
                // placement follows the measured width rather than the configured spacing.
                bottomBarIndicatorComposable(basicBarConfig.selectedIndicatorConfig, animatedOffset, spaceBetween.value, selectedIndex, basicBarConfig.basicBarPosition, basicBarConfig.itemSize)

                // The list width is n item widths plus n - 1 configured gaps. For example, 4 items
                // of 50dp with 10dp spacing give 200 + 30 = 230dp. The caller's lazyListState
                // drives its scrolling.
                LazyRow(modifier = Modifier.fillMaxHeight().width(basicBarConfig.itemSize *bottomBarItems.size + basicBarConfig.spaceBetweenItems * (bottomBarItems.size-1)), state = lazyListState, horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically) {
                    itemsIndexed(bottomBarItems) { index, _ ->
                        val shapeData = if (index == 0)
                            RoundedCornerShape(topStart = basicBarConfig.shape.topStart, bottomStart = basicBarConfig.shape.bottomStart)
                        else if (index == bottomBarItems.lastIndex)
                            RoundedCornerShape(topEnd = basicBarConfig.shape.topEnd, bottomEnd = basicBarConfig.shape.bottomEnd)
                        else
                            RoundedCornerShape(0.dp)

                        // HorizontalItemContent returns a lambda, which is called right away with
                        // this item scope and the index. It also receives the outer Box scope and
                        // the shared hover, selection and click handlers.
                        HorizontalItemContent(bottomBarItems, this@Box, basicBarConfig, isHovered, hoverSelectedIndex, selectedIndex, onIconClick)(this, index)
                        // A configured-width spacer follows every item, the last one included.
                        Spacer(modifier = Modifier.width(basicBarConfig.spaceBetweenItems))
                    }
                }
            }
            // The right extra slot mirrors the left one, except that its spacer comes before the
            // box.
            if (basicBarConfig.additionalItems?.rightBottomItem  != null) {
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top){
                    Spacer(Modifier.width(basicBarConfig.spaceBetweenItems))
                    val itemShape = basicBarConfig.additionalItems?.rightBottomItem?.itemShape ?: RoundedCornerShape(10.dp)
                    Box(modifier = Modifier
                        .size(basicBarConfig.itemSize)
                        .background(Color.White, itemShape)
                    ) {
                        basicBarConfig.additionalItems?.rightBottomItem?.icon?.let { currentAdditionalIcon ->
                            Icon(painter = painterResource(currentAdditionalIcon.iconDrawable), contentDescription = currentAdditionalIcon.contentDescription, modifier = Modifier.align(Alignment.Center))
                        }
                    }
                }
            } else {
                // With only a left extra item, this spacer balances that item's width on the right
                // side.
                if (basicBarConfig.additionalItems?.leftTopItem  != null) {
                    Spacer(Modifier.width(basicBarConfig.itemSize + basicBarConfig.spaceBetweenItems))
                }
            }
        }
        if (basicBarConfig.basicBarPosition == BasicBarPosition.HORIZONTAL_TOP) {
            Box(modifier = Modifier.align(Alignment.CenterHorizontally).padding(5.dp).width(parentWidth.value)) {
                HoverDescriptionTextComposable(
                    spaceBetween.value, hoverSelectedIndex, bottomBarItems, isHovered, basicBarConfig
                )
            }
        }
    }
}
