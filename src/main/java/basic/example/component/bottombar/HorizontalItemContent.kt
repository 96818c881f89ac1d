/*
 * Renders one bar item per lazy-list index. It sizes and centers a box in the enclosing BoxScope,
 * sends pointer enter and exit events to shared hover state and clicks to the selection, then
 * draws the item's icon. The three MutableState objects are shared by every item, so a write from
 * one item recomposes the others that read them.
 */
package basic.example.component.bottombar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import basic.example.component.bottombar.icon.BasicBarIconComposable
import basic.example.component.data.BasicBarConfig
import basic.example.component.data.BasicItem
import org.example.core.bottombar.data.BottomBarItem

internal class HorizontalItemContent(
    private val items: List<BasicItem>,
    private val boxScope: BoxScope,
    private val basicBarConfig: BasicBarConfig,
    private val isHovered: MutableState<Boolean>,
    private val hoverSelectedIndex: MutableState<Int>,
    private val selectedIndex: MutableState<Int>,
    private val onIconClick: (BottomBarItem) -> Unit,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // Throws if index falls outside items, so callers must pass an index within the list size.
        val item = items[index]
        with(boxScope) {
            // Remembered per state pair and index, so one updater instance is reused across
            // recompositions.
            val onHover = remember(isHovered, hoverSelectedIndex, index) { HoverStateUpdater(isHovered,hoverSelectedIndex,index) }
            // A null indication removes the click ripple. The hover tint shows only when the
            // pointer is over this index and it is not the selected one: hovering index 2 with
            // selection 0 tints it, but hovering index 0 does not.
            val modifier = Modifier.size(basicBarConfig.itemSize).align(Alignment.Center)
                .hoverEffect(onHover)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = remember(selectedIndex, index, onIconClick, item) { IconClickAction(selectedIndex, index, onIconClick, item) }
                )
                .background(
                    if (isHovered.value && index == hoverSelectedIndex.value && index != selectedIndex.value) basicBarConfig.hoveredBackgroundColor else Color.Unspecified,
                    RoundedCornerShape(10.dp)
                )
            Box(modifier, contentAlignment = Alignment.TopStart) {
                // The selected flag is recomputed from selectedIndex on each recomposition.
                BasicBarIconComposable(
                    basicBarConfig.globalBasicIconConfig, item,
                    modifier = Modifier.align(Alignment.Center).size(item.size),
                    isSelectedIndex = selectedIndex.value == index
                )
            }
        }
    }
}
