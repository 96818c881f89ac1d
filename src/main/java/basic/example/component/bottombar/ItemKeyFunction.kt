/*
 * Key lookup that passes the index and the item at that index to the supplied key function.
 */
package basic.example.component.bottombar

import org.example.core.bottombar.data.BottomBarItem

private class ItemKeyFunction(
    private val key: (Int, Any) -> Any,
    private val items: List<BottomBarItem>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
