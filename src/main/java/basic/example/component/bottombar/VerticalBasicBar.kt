/*
 * Draws a vertical navigation bar: a Row that holds the bar and, on the side away from the screen
 * edge, a hover-label area. The bar sits centred in a Column, with optional extra item slots above
 * and below it. When the bar's Box is laid out, its height is written into parentHeight. On each
 * composition, spaceBetween is computed from that last measured height and passed to both the
 * selection indicator and the hover label, so the label's position and the indicator's offsets
 * line up with the icons. Each row's content and clicks are handled by
 * VerticalBasicBarItemContent, which shares the hover and selection state holders passed in here.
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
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
import basic.example.component.bottombar.hover.HoverDescriptionTextComposable
import basic.example.component.bottombar.indicator.bottomBarIndicatorComposable
import basic.example.component.data.BasicBarConfig
import basic.example.component.data.BasicBarPosition
import basic.example.component.data.BasicItem
import org.example.core.bottombar.data.BottomBarItem
import org.jetbrains.compose.resources.painterResource

/**
 * The caller owns every MutableState passed in. This function writes only parentHeight (on layout)
 * and spaceBetween (during composition); the other holders are passed through to the indicator,
 * hover label and item content.
 */
@Composable
fun VerticalBasicBar(
    parentModifier: Modifier,
    spaceBetween: MutableState<Dp>,
    hoverSelectedIndex: MutableState<Int>,
    bottomBarItems: List<BasicItem>,
    isHovered: MutableState<Boolean>,
    parentHeight: MutableState<Dp>,
    density: Density,
    animatedOffset: State<Dp>,
    selectedIndex: MutableState<Int>,
    basicBarConfig: BasicBarConfig,
    lazyListState: LazyListState,
    onIconClick: (BottomBarItem) -> Unit
) {

    // At most one of the two hover-label boxes is composed, chosen by basicBarPosition. For any
    // other position, the Row holds only the bar Column.
    Row(
        modifier = parentModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // For a bar on the right edge, the hover text comes first in the Row, so it appears to the
        // bar's left. Its box spans the centred item area, so the label's offset counts from the
        // first item.
        if (basicBarConfig.basicBarPosition == BasicBarPosition.VERTICAL_RIGHT) {
            Box(modifier = Modifier.align(Alignment.CenterVertically).padding(5.dp).height(parentHeight.value)) {
                HoverDescriptionTextComposable(
                    spaceBetween = spaceBetween.value,
                    isHovered = isHovered,
                    selectedIndex = hoverSelectedIndex,
                    bottomBarItems = bottomBarItems,
                    basicBarConfig = basicBarConfig
                )
            }
        }

        // The Column centres its children vertically. If only one extra slot exists, a spacer of
        // the same height goes on the opposite side, so the bar itself stays centred.
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Top slot. If there is no top item but there is a bottom item, a balancing spacer
            // takes its place.
            if (basicBarConfig.additionalItems?.leftTopItem != null) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // If the item gives no shape, a 10dp rounded rectangle is used.
                    val shape = basicBarConfig.additionalItems.leftTopItem?.itemShape ?: RoundedCornerShape(10.dp)

                    Box(
                        modifier = Modifier.size(basicBarConfig.itemSize)
                            .background(Color.White, shape = shape)
                    ) {
                        // With no icon, the slot is still drawn as an empty white box of itemSize.
                        val currentAdditionalIcon = basicBarConfig.additionalItems.leftTopItem?.icon
                        if (currentAdditionalIcon != null) {
                            Icon(
                                painter = painterResource(currentAdditionalIcon.iconDrawable),
                                contentDescription = currentAdditionalIcon.contentDescription,
                                modifier = Modifier.align(Alignment.Center)
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(basicBarConfig.spaceBetweenItems))
                }
            } else if (basicBarConfig.additionalItems?.rightBottomItem != null) {
                // This matches the top slot's height (an itemSize box plus a spaceBetweenItems
                // spacer). For example, itemSize 40dp with spaceBetweenItems 8dp gives 48dp.
                Spacer(
                    modifier = Modifier.height(basicBarConfig.itemSize + basicBarConfig.spaceBetweenItems)
                )
            } else {
                //Nothing to add
            }

            // The padding comes before width and background, so it stays outside the coloured
            // area. The coloured width is itemSize plus twice the padding: 40dp items with 8dp
            // padding give 56dp. The measured height excludes the outer padding and is converted
            // to dp with the given density.
            Box(
                modifier = Modifier
                    .padding(basicBarConfig.basicBarPadding)
                    .width(basicBarConfig.itemSize + basicBarConfig.basicBarPadding * 2)
                    .background(basicBarConfig.backgroundColor, basicBarConfig.shape)
                    .onGloballyPositioned { coordinates ->
                        parentHeight.value = with(density) { coordinates.size.height.toDp() }
                    }) {
                // The gap is (H − n·itemSize)/(n+1), using the height from the last layout pass.
                // For example, H = 300dp, itemSize 40dp and 5 items give (300 − 200)/6 ≈ 16.7dp.
                // With no items the divisor is 1, so the gap equals H.
                spaceBetween.value =
                    (parentHeight.value - basicBarConfig.itemSize * bottomBarItems.size) / (bottomBarItems.size + 1)

                //SelectedIndicator
                bottomBarIndicatorComposable(
                    config = basicBarConfig.selectedIndicatorConfig,
                    animatedOffset = animatedOffset,
                    spaceBetween = spaceBetween.value,
                    selectedIndex = selectedIndex,
                    basicBarPosition = basicBarConfig.basicBarPosition,
                    itemSize = basicBarConfig.itemSize
                )

                //Icons List
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(basicBarConfig.itemSize * bottomBarItems.size + basicBarConfig.spaceBetweenItems * (bottomBarItems.size - 1)),
                    state = lazyListState,
                    verticalArrangement = Arrangement.SpaceEvenly,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The list is n·itemSize + (n−1)·spaceBetweenItems tall: 5 items of 40dp with
                    // 8dp gaps give 232dp, and SpaceEvenly spreads the items within that. No key
                    // is supplied, so items are identified by their position.
                    itemsIndexed(
                        items = bottomBarItems
                    ) { iconIndex, bottomBarItem ->
                        Box(Modifier.align(Alignment.Center)) {
                            // The returned function is invoked right away with the current lazy
                            // item scope and index. selectedIndex also feeds the indicator above,
                            // so both read the same selection.
                            VerticalBasicBarItemContent(bottomBarItems, this@Box, basicBarConfig, isHovered, hoverSelectedIndex, selectedIndex, onIconClick)(this@itemsIndexed, iconIndex)
                        }
                    }
                }
            }

            // This is the bottom slot, mirroring the top: the spacer comes before the box here, so
            // the gap sits between the bar and the slot.
            if (basicBarConfig.additionalItems?.rightBottomItem != null) {

                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    Spacer(modifier = Modifier.height(basicBarConfig.spaceBetweenItems))

                    // This uses the same 10dp rounded default as the top slot when no shape is
                    // given.
                    val shape = basicBarConfig.additionalItems.rightBottomItem?.itemShape ?: RoundedCornerShape(10.dp)


                    Box(
                        modifier = Modifier.size(basicBarConfig.itemSize)
                            .background(Color.White, shape = shape)
                    ) {
                        // With no icon, the bottom slot is still drawn as an empty white box.
                        val currentAdditionalIcon = basicBarConfig.additionalItems.rightBottomItem?.icon
                        if (currentAdditionalIcon != null) {
                            Icon(
                                painter = painterResource(currentAdditionalIcon.iconDrawable),
                                contentDescription = currentAdditionalIcon.contentDescription,
                                modifier = Modifier.align(Alignment.Center)
                            )
                        }
                    }
                }

            } else if (basicBarConfig.additionalItems?.leftTopItem != null) {
                // This balances a top-only slot with itemSize + spaceBetweenItems of empty space,
                // keeping the bar centred.
                Spacer(
                    modifier = Modifier.height(basicBarConfig.itemSize + basicBarConfig.spaceBetweenItems)
                )
            } else {
                //Nothing to add
            }
        }

        // For a bar on the left edge, the hover text comes last in the Row, so it appears to the
        // bar's right. Its box is given the bar's measured height, as in the right-edge case.
        if (basicBarConfig.basicBarPosition == BasicBarPosition.VERTICAL_LEFT) {
            Box(modifier = Modifier.align(Alignment.CenterVertically).padding(5.dp).height(parentHeight.value)) {
                HoverDescriptionTextComposable(
                    spaceBetween = spaceBetween.value,
                    isHovered = isHovered,
                    selectedIndex = hoverSelectedIndex,
                    bottomBarItems = bottomBarItems,
                    basicBarConfig = basicBarConfig
                )
            }

        }
    }
}
