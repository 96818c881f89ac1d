/*
 * Runs a desktop window showing a bottom bar and a left bar built from the same items and click
 * handler. ExampleBar holds the state a bar needs from its caller, either passed in, as the tests
 * do, or remembered per call. It then hands that state, the config and the items, in one argument
 * order, to VerticalBasicBar or HorizontalBasicBar depending on the config's position. Clicks come
 * back through onIconClick with the clicked item.
 */
package basic.example.component.example

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import androidx.compose.ui.window.rememberWindowState
import basic.example.component.bottombar.HorizontalBasicBar
import basic.example.component.bottombar.VerticalBasicBar
import basic.example.component.data.AdditionalItem
import basic.example.component.data.AdditionalItemIcon
import basic.example.component.data.AdditionalItems
import basic.example.component.data.BasicBarConfig
import basic.example.component.data.BasicBarPosition
import basic.example.component.data.BasicItem
import basic.example.component.data.BasicItemIcon
import org.example.core.bottombar.data.BottomBarItem
import org.example.core.bottombar.indicator.BasicIndicatorShapeType
import org.example.core.bottombar.indicator.PositionType
import org.example.core.bottombar.indicator.SelectedIndicatorConfig
import welritec.basicbottombar.generated.resources.Res
import welritec.basicbottombar.generated.resources.compose_multiplatform

/**
 * Shows a bottom bar and a left bar in one window; a click prints the item's description.
 */
fun main() = application {
    // The window starts at 900 by 650 dp and closing it ends the application.
    Window(onCloseRequest = ::exitApplication, title = "Bar example", state = rememberWindowState(width = 900.dp, height = 650.dp)) {
        val items = listOf("Home", "Search", "Messages", "Settings").map {
            BasicItem(BasicItemIcon(Res.drawable.compose_multiplatform), contentDescription = it, hoverText = "Open $it")
        }
        // The cast holds because every item in this list is a BasicItem; each click prints that
        // item's description.
        val onIconClick = { item: BottomBarItem -> println((item as BasicItem).contentDescription) }
        // Both bars are children of one full-size Box, so each can align to its own edge with
        // Modifier.align.
        Box(Modifier.fillMaxSize().background(Color(0xFFE8E8E8))) {
            // The bottom bar adds a Menu item before its first item and keeps every other default.
            ExampleBar(
                Modifier.align(Alignment.BottomCenter), items, onIconClick,
                BasicBarConfig(
                    basicBarPosition = BasicBarPosition.HORIZONTAL_BOTTOM,
                    additionalItems = AdditionalItems(
                        leftTopItem = AdditionalItem(icon = AdditionalItemIcon(Res.drawable.compose_multiplatform, "Menu"))
                    )
                )
            )
            // The left bar uses a Line indicator on the Top side and default tints.
            ExampleBar(
                Modifier.align(Alignment.CenterStart), items, onIconClick,
                BasicBarConfig(
                    basicBarPosition = BasicBarPosition.VERTICAL_LEFT,
                    selectedIndicatorConfig = SelectedIndicatorConfig(BasicIndicatorShapeType.Line, PositionType.Top)
                )
            )
        }
    }
}

/**
 * Holds the state that a bar takes from its caller and draws the bar that the config's position names.
 */
@Composable
fun ExampleBar(
    modifier: Modifier,
    items: List<BasicItem>,
    onIconClick: (BottomBarItem) -> Unit,
    config: BasicBarConfig,
    selectedIndex: MutableState<Int> = remember { mutableStateOf(0) },
    hoverSelectedIndex: MutableState<Int> = remember { mutableStateOf(0) },
    isHovered: MutableState<Boolean> = remember { mutableStateOf(false) }
) {
    // spaceBetween and parentSize start at 0dp and are passed to the bar as mutable state rather
    // than plain values.
    val spaceBetween = remember { mutableStateOf(0.dp) }
    val parentSize = remember { mutableStateOf(0.dp) }
    // The target offset is itemSize times the selected index, for example 50dp × 2 = 100dp for the
    // third item, and the value animates toward it whenever the selection changes.
    val animatedOffset = animateDpAsState(config.itemSize * selectedIndex.value)
    val density = LocalDensity.current
    // The list state is remembered, so scroll position survives recomposition, including a change
    // of config.
    val lazyListState = rememberLazyListState()
    // Both vertical positions go to VerticalBasicBar, and HORIZONTAL_TOP and HORIZONTAL_BOTTOM go
    // to HorizontalBasicBar.
    if (config.basicBarPosition == BasicBarPosition.VERTICAL_LEFT || config.basicBarPosition == BasicBarPosition.VERTICAL_RIGHT) {
        VerticalBasicBar(
            modifier, spaceBetween, hoverSelectedIndex, items, isHovered, parentSize, density,
            animatedOffset, selectedIndex, config, lazyListState, onIconClick
        )
    } else {
        HorizontalBasicBar(
            modifier, spaceBetween, hoverSelectedIndex, items, isHovered, parentSize, density,
            animatedOffset, selectedIndex, config, lazyListState, onIconClick
        )
    }
}
