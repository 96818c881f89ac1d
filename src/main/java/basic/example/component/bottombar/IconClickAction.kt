/*
 * Click callback that marks its item's index as selected, then forwards the item to the outer
 * handler.
 */
package basic.example.component.bottombar

import androidx.compose.runtime.MutableState
import basic.example.component.data.BasicItem
import org.example.core.bottombar.data.BottomBarItem

internal class IconClickAction(
    private val selectedIndex: MutableState<Int>,
    private val index: Int,
    private val onIconClick: (BottomBarItem) -> Unit,
    private val item: BasicItem,
) : () -> Unit {
    override fun invoke() {
        // The selection state is already updated when the handler runs.
        selectedIndex.value = index
        onIconClick(item)
    }
}
