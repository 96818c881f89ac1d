/*
 * Records hover state and the index of the item that last saw a pointer enter or exit.
 */
package basic.example.component.bottombar

import androidx.compose.runtime.MutableState

internal class HoverStateUpdater(
    private val isHovered: MutableState<Boolean>,
    private val hoverSelectedIndex: MutableState<Int>,
    private val index: Int,
) : (Boolean) -> Unit {
    override fun invoke(hovered: Boolean) {
        isHovered.value = hovered
        // Also written on exit, so only isHovered marks that the hover has ended.
        hoverSelectedIndex.value = index
    }
}
