/*
 * Supplies lazy-list keys by passing each index and its item to the key function.
 */
package basic.example.component.bottombar

import basic.example.component.data.BasicItem

class VerticalBasicBarItemKey(private val key: (Int, BasicItem) -> Any, private val items: List<BasicItem>) : (Int)-> Any {
    override fun invoke(index:Int):Any = key(index,items[index])
}
