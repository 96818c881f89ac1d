/*
 * Content-type lookup that returns null for every index, so all items share one type.
 */
package basic.example.component.bottombar

import org.example.core.bottombar.data.BottomBarItem

private class ItemContentTypeFunction(
    private val items: List<BottomBarItem>,
) : (Int) -> Any? {
    @Suppress("RedundantNullableReturnType")
    override fun invoke(index: Int): Any? {
        // Throws for an out-of-range index.
        items[index]
        return null
    }
}
