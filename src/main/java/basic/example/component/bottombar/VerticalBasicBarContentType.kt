package basic.example.component.bottombar

import basic.example.component.data.BasicItem

class VerticalBasicBarContentType(
    private val items:List<BasicItem>
) : (Int)-> Any? {
    // Items declare no content type, so every index maps to null.
    override fun invoke(index:Int):Any? {
        // An out-of-range index still throws here instead of returning null.
        items[index]
        return null
    }
}
