/*
 * Renders one row of a vertical lazy bar as a fixed-size box that holds the item's icon, with
 * every row sharing the same three MutableState objects. Hover writes the hovered flag and the
 * hovered index. A click writes the row's index into selectedIndex, then calls onIconClick with
 * the item. The row's background reads all three states.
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

class VerticalBasicBarItemContent(private val items:List<BasicItem>,
                                  private val boxScope:BoxScope,
                                  private val basicBarConfig:BasicBarConfig,
                                  private val isHovered:MutableState<Boolean>,
                                  private val hoverSelectedIndex:MutableState<Int>,
                                  private val selectedIndex:MutableState<Int>,
                                  private val onIconClick:(BottomBarItem)-> Unit) : @Composable (LazyItemScope, Int) -> Unit{
    @Composable
    override fun invoke(lazyItemScope:LazyItemScope,index:Int){
        val item = items[index]
        // The scope of the enclosing Box is used because align is only available there; the box
        // size comes from the config, while the icon size comes from the item.
        val itemModifier = with(boxScope) {
            Modifier
                .size(basicBarConfig.itemSize)
                .align(Alignment.Center)
        }
        // The lambda is rebuilt when the row's index changes, so a reused slot never reports hover
        // for the wrong row.
        val hoverHandler = remember(isHovered, hoverSelectedIndex, index) {
            { hovered: Boolean ->
                isHovered.value = hovered
                // The index is also written when called with false, so after leaving a row
                // hoverSelectedIndex still points at it while isHovered is false.
                hoverSelectedIndex.value = index
            }
        }
        val interactionSource = remember { MutableInteractionSource() }
        val clickHandler = remember(selectedIndex, index,onIconClick,item) {
            {
                selectedIndex.value=index
                onIconClick(item)
            }
        }
        // With selectedIndex 2, hovering index 2 gives Unspecified, while hovering index 3 gives
        // the config's hovered color.
        val hoverBackgroundColor = if(isHovered.value&&index==hoverSelectedIndex.value&&index!=selectedIndex.value){
            basicBarConfig.hoveredBackgroundColor
        } else {
            Color.Unspecified
        }
        // Passing a null indication to clickable turns off the default press feedback.
        Box(
            modifier = itemModifier
                .hoverEffect(hoverHandler)
                .clickable(interactionSource,null,onClick = clickHandler)
                .background(hoverBackgroundColor, RoundedCornerShape(10.dp))
        ) {
            // Every row reads selectedIndex here, so a change recomposes the rows whose flag
            // flips.
            BasicBarIconComposable(
                basicBarConfig.globalBasicIconConfig,
                item,
                Modifier
                    .align(Alignment.Center)
                    .size(item.size),
                selectedIndex.value==index,
            )
        }
    }
}
