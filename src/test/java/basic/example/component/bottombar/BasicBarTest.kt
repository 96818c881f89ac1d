/*
 * UI tests that drive ExampleBar through show and reconfigure and read back the state holders it
 * was given. Geometry comes from semantics bounds of the items' icons, and colours come from a
 * captured PixelMap. Items are found by content description, which the itemBox helper expands to
 * the 50dp slot. Each test calls show once and then changes only the config state, so the same
 * composition stays on screen and keeps its selection.
 */
package basic.example.component.bottombar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PixelMap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performMouseInput
import androidx.compose.ui.unit.dp
import basic.example.component.data.AdditionalItem
import basic.example.component.data.AdditionalItemIcon
import basic.example.component.data.AdditionalItems
import basic.example.component.data.BasicBarConfig
import basic.example.component.data.BasicBarPosition
import basic.example.component.data.BasicItem
import basic.example.component.data.BasicItemIcon
import basic.example.component.example.ExampleBar
import kotlinx.coroutines.runBlocking
import org.example.core.bottombar.data.BottomBarItem
import org.example.core.bottombar.data.GlobalBottomBarIcon
import org.example.core.bottombar.indicator.BasicIndicatorShapeType
import org.example.core.bottombar.indicator.PositionType
import org.example.core.bottombar.indicator.SelectedIndicatorConfig
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import welritec.basicbottombar.generated.resources.Res
import welritec.basicbottombar.generated.resources.compose_multiplatform
import java.io.File
import java.net.URI
import kotlin.math.abs

/**
 * JUnit makes a new instance for each test method, so every state holder below starts fresh in
 * each test.
 */
class BasicBarTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * There are three items whose content descriptions, Home, Search and Settings, are how the
     * helpers find them; hover text is "Open " plus that name.
     */
    private val items = listOf("Home", "Search", "Settings").map {
        BasicItem(BasicItemIcon(Res.drawable.compose_multiplatform), contentDescription = it, hoverText = "Open $it")
    }
    /**
     * show reads this state inside setContent, so assigning a new config recomposes the existing
     * content instead of setting content again, which the rule allows only once per test.
     */
    private val config = mutableStateOf(BasicBarConfig())
    /**
     * The selection, hover index and hover flag are passed into ExampleBar in place of its
     * remembered defaults, so assertions can read what the bar wrote.
     */
    private val selectedIndex = mutableStateOf(0)
    private val hoverSelectedIndex = mutableStateOf(0)
    private val isHovered = mutableStateOf(false)
    /**
     * Records every item handed to onIconClick, in order, so a test can check that exactly one
     * click arrived.
     */
    private val clicked = mutableListOf<BottomBarItem>()

    /** Shows the bar of [barConfig] at the edge its position names, as a caller would. */
    private fun show(barConfig: BasicBarConfig, modifier: Modifier = Modifier) {
        config.value = barConfig
        // Alignment follows the config's position, so a reconfigure to another edge also moves the
        // bar.
        rule.setContent {
            Box(Modifier.fillMaxSize()) {
                val alignment = when (config.value.basicBarPosition) {
                    BasicBarPosition.HORIZONTAL_TOP -> Alignment.TopCenter
                    BasicBarPosition.HORIZONTAL_BOTTOM -> Alignment.BottomCenter
                    BasicBarPosition.VERTICAL_LEFT -> Alignment.CenterStart
                    BasicBarPosition.VERTICAL_RIGHT -> Alignment.CenterEnd
                }
                ExampleBar(
                    modifier.align(alignment), items, { clicked += it }, config.value,
                    selectedIndex, hoverSelectedIndex, isHovered
                )
            }
        }
    }

    /**
     * Waits until recomposition and layout settle, so bounds and pixels read next reflect the new
     * config.
     */
    private fun reconfigure(barConfig: BasicBarConfig) {
        config.value = barConfig
        rule.waitForIdle()
    }

    /**
     * Converts dp to pixels with the test density; at density 2, px(50) is 100.
     */
    private fun px(dp: Int) = dp * rule.density.density

    /**
     * Gives the bounds of the icon node carrying that content description, not of the whole item.
     */
    private fun bounds(description: String): Rect =
        rule.onNodeWithContentDescription(description).fetchSemanticsNode().boundsInRoot

    /** The item's clickable box of itemSize, centred on its icon. */
    private fun itemBox(description: String) = Rect(bounds(description).center, px(50) / 2)

    private fun textBounds(text: String) = rule.onNodeWithText(text).fetchSemanticsNode().boundsInRoot

    /**
     * Captures the whole root, so pixel coordinates line up with the boundsInRoot values used
     * elsewhere.
     */
    private fun image(): PixelMap = rule.onRoot().captureToImage().toPixelMap()

    /**
     * Truncates the float coordinates to the pixel index that contains them.
     */
    private fun PixelMap.at(x: Float, y: Float) = this[x.toInt(), y.toInt()]

    private fun assertColor(expected: Color, actual: Color) =
        assertTrue("expected $expected, was $actual", near(expected, actual))

    /**
     * Each channel, alpha included, may differ by just under 0.06, which absorbs small rendering
     * differences at edges.
     */
    private fun near(a: Color, b: Color) =
        abs(a.red - b.red) < 0.06f && abs(a.green - b.green) < 0.06f && abs(a.blue - b.blue) < 0.06f && abs(a.alpha - b.alpha) < 0.06f

    /** The bounding box of the pixels in the indicator's colour. */
    private fun indicatorBox(pixels: PixelMap): Rect {
        val color = config.value.selectedIndicatorConfig.color
        var left = Int.MAX_VALUE; var top = Int.MAX_VALUE; var right = -1; var bottom = -1
        for (y in 0 until pixels.height) for (x in 0 until pixels.width) {
            if (near(color, pixels[x, y])) {
                left = minOf(left, x); top = minOf(top, y); right = maxOf(right, x + 1); bottom = maxOf(bottom, y + 1)
            }
        }
        return Rect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
    }

    /**
     * The default tolerance is 2 pixels, and callers pass px(10) where only rough centring is
     * checked.
     */
    private fun assertNear(expected: Float, actual: Float, tolerance: Float = 2f) =
        assertTrue("expected $expected, was $actual", abs(expected - actual) <= tolerance)

    /**
     * Moves the mouse to the icon's centre, which is what produces the hover state and the label.
     */
    private fun hover(description: String) = rule.onNodeWithContentDescription(description).performMouseInput { moveTo(center) }

    @Test
    fun horizontalBottomBarDrawsItsBackgroundAndSelectsTheClickedItem() {
        // Clicking Settings sets selectedIndex to 2 and reports items[2] exactly once.
        show(BasicBarConfig(selectedIndicatorConfig = SelectedIndicatorConfig(BasicIndicatorShapeType.Dot)))
        rule.onNodeWithContentDescription("Settings").performClick()
        rule.waitForIdle()
        assertEquals(2, selectedIndex.value)
        assertEquals(listOf(items[2]), clicked)

        val home = itemBox("Home")
        val pixels = image()
        // Three pixels inside the first item's leading edge, at its vertical middle, the bar
        // background shows.
        assertColor(config.value.backgroundColor, pixels.at(home.left + 3, home.center.y))
        // The bar's 10dp corner leaves its very corner unpainted.
        assertFalse(near(config.value.backgroundColor, pixels.at(home.left + 1, home.top + 1)))
    }

    @Test
    fun hoverLabelStandsOnTheSideAwayFromTheEdge() {
        // On a top bar, the label must appear below the hovered item and be centred on it within
        // 10dp.
        show(BasicBarConfig(basicBarPosition = BasicBarPosition.HORIZONTAL_TOP))
        hover("Search")
        val item = itemBox("Search")
        val label = textBounds("Open Search")
        assertTrue(label.top >= item.bottom)
        assertNear(item.center.x, label.center.x, px(10))
    }

    @Test
    fun verticalBarsSelectAndPutTheLabelBesideTheBar() {
        // The caller's modifier applies once, to the whole bar: 20dp, then the bar's 8dp padding and
        // the 8dp around a 50dp item in its 66dp width.
        show(BasicBarConfig(basicBarPosition = BasicBarPosition.VERTICAL_LEFT), Modifier.padding(start = 20.dp))
        // Twenty plus 8 plus 8 puts the first item's left edge at 36dp.
        assertNear(px(36), itemBox("Home").left)
        rule.onNodeWithContentDescription("Search").performClick()
        rule.waitForIdle()
        assertEquals(1, selectedIndex.value)
        assertEquals(listOf(items[1]), clicked)
        hover("Settings")
        var item = itemBox("Settings")
        var label = textBounds("Open Settings")
        assertTrue(label.left >= item.right)
        assertNear(item.center.y, label.center.y, px(10))

        // Selection and hover state survive the switch to the right edge, where the label must
        // flip to the item's left.
        reconfigure(BasicBarConfig(basicBarPosition = BasicBarPosition.VERTICAL_RIGHT))
        hover("Settings")
        item = itemBox("Settings")
        label = textBounds("Open Settings")
        assertTrue(label.right <= item.left)
        assertNear(item.center.y, label.center.y, px(10))
    }

    @Test
    fun hoverTintsAnUnselectedItemAndShowsItsTextUntilThePointerLeaves() {
        show(BasicBarConfig())
        hover("Search")
        // Hovering an unselected item sets isHovered and makes hoverSelectedIndex its index, 1 for
        // Search.
        assertTrue(isHovered.value)
        assertEquals(1, hoverSelectedIndex.value)
        val item = itemBox("Search")
        // The pixel 3 pixels below the item's top edge carries the hovered background while the
        // pointer is over it.
        assertColor(config.value.hoveredBackgroundColor, image().at(item.center.x, item.top + 3))
        val label = textBounds("Open Search")
        assertTrue(label.bottom <= item.top)
        assertNear(item.center.x, label.center.x, px(10))

        // After the pointer leaves, the flag clears, the label is removed, and the same pixel
        // returns to the normal background.
        rule.onNodeWithContentDescription("Search").performMouseInput { exit() }
        assertFalse(isHovered.value)
        rule.onNodeWithText("Open Search").assertDoesNotExist()
        assertColor(config.value.backgroundColor, image().at(item.center.x, item.top + 3))

        // The selected item keeps its indicator, never the hover tint.
        hover("Home")
        val home = itemBox("Home")
        // The default Square starts 4dp below the item's top (see the next test), so a point 5dp
        // down lies inside it.
        assertColor(config.value.selectedIndicatorConfig.color, image().at(home.center.x, home.top + px(5)))
    }

    @Test
    fun indicatorTakesItsShapeAndPositionUnderTheSelectedItem() {
        show(BasicBarConfig())
        rule.onNodeWithContentDescription("Search").performClick()
        rule.waitForIdle()
        val item = itemBox("Search")
        // Each call reconfigures only the indicator while Search stays selected, then measures the
        // indicator from pixels against the expected offset from the item's top and the expected
        // height, both in dp.
        fun check(shape: BasicIndicatorShapeType, position: PositionType, top: Int, height: Int): Rect {
            reconfigure(BasicBarConfig(selectedIndicatorConfig = SelectedIndicatorConfig(shape, position)))
            val box = indicatorBox(image())
            assertNear(item.top + px(top), box.top)
            assertNear(px(height), box.height)
            assertTrue("$shape at ${box.center.x}, item ${item.left}..${item.right}", box.center.x in item.left..item.right)
            return box
        }
        // A 50dp indicator less 8dp padding gives 42dp, centred 4dp from the 50dp item's top.
        val square = check(BasicIndicatorShapeType.Square, PositionType.Bottom, 4, 42)
        assertColor(config.value.selectedIndicatorConfig.color, image().at(square.left + px(5), square.top + px(5)))
        val circle = check(BasicIndicatorShapeType.Circle, PositionType.Bottom, 4, 42)
        // Five dp in from the box's corner lies inside a square but outside a circle's curve, so
        // this pixel tells the two apart.
        assertFalse(near(config.value.selectedIndicatorConfig.color, image().at(circle.left + px(5), circle.top + px(5))))
        // A Bottom line of 4dp thickness sits at 50 − 4 = 46dp, while a Top line is expected at
        // 4dp.
        check(BasicIndicatorShapeType.Line, PositionType.Bottom, 46, 4)
        check(BasicIndicatorShapeType.Line, PositionType.Top, 4, 4)
        // The Dot is expected 42dp down and 4dp tall, centred horizontally on the item within 2
        // pixels.
        val dot = check(BasicIndicatorShapeType.Dot, PositionType.Bottom, 42, 4)
        assertNear(item.center.x, dot.center.x)

        // A vertical bar moves the indicator along y, and a Bottom line to the bar's far side.
        val line = SelectedIndicatorConfig(BasicIndicatorShapeType.Line, PositionType.Bottom)
        reconfigure(BasicBarConfig(basicBarPosition = BasicBarPosition.VERTICAL_LEFT, selectedIndicatorConfig = line))
        // Subtracting the bar's 8dp padding from the item's left edge gives the bar's left edge,
        // from which the vertical line offsets are measured.
        val barLeft = itemBox("Search").left - px(8)
        assertNear(barLeft + px(46), indicatorBox(image()).left)
        reconfigure(config.value.copy(selectedIndicatorConfig = line.copy(positionType = PositionType.Top)))
        val box = indicatorBox(image())
        assertNear(barLeft + px(4), box.left)
        assertNear(itemBox("Search").top, box.top)
    }

    @Test
    fun additionalItemsStandAtTheEndsAndKeepTheBarCentred() {
        // Menu has no itemShape and gets the 10dp rounded default, while More uses RectangleShape.
        val menu = AdditionalItem(icon = AdditionalItemIcon(Res.drawable.compose_multiplatform, "Menu"))
        val more = AdditionalItem(itemShape = RectangleShape, icon = AdditionalItemIcon(Res.drawable.compose_multiplatform, "More"))
        show(BasicBarConfig(additionalItems = AdditionalItems(leftTopItem = menu)))
        // The captured width is the window width, taken once and reused for every centring check.
        val width = image().width
        // The midpoint between Home's left and Settings' right must be the window's middle, so
        // additional items must not shift the main items.
        fun assertCentred() = assertNear(width / 2f, (itemBox("Home").left + itemBox("Settings").right) / 2)
        assertCentred()
        val menuBox = itemBox("Menu")
        assertTrue(menuBox.right <= itemBox("Home").left)
        val pixels = image()
        // One pixel below the top at the centre, the additional item is expected to be white.
        assertColor(Color.White, pixels.at(menuBox.center.x, menuBox.top + 1))
        // Without an itemShape, 10dp rounded corners.
        assertFalse(near(Color.White, pixels.at(menuBox.left + 1, menuBox.top + 1)))

        reconfigure(BasicBarConfig(additionalItems = AdditionalItems(rightBottomItem = more)))
        assertCentred()
        rule.onNodeWithContentDescription("Menu").assertDoesNotExist()
        val moreBox = itemBox("More")
        assertTrue(moreBox.left >= itemBox("Settings").right)
        // With RectangleShape, even the corner pixel one pixel in is white.
        assertColor(Color.White, image().at(moreBox.left + 1, moreBox.top + 1))

        reconfigure(BasicBarConfig(additionalItems = AdditionalItems(menu, more)))
        assertCentred()

        // On a vertical bar, the right-or-bottom item goes below the last item and the main items
        // stay centred vertically.
        reconfigure(BasicBarConfig(basicBarPosition = BasicBarPosition.VERTICAL_LEFT, additionalItems = AdditionalItems(rightBottomItem = more)))
        assertTrue(itemBox("More").top >= itemBox("Settings").bottom)
        assertNear(image().height / 2f, (itemBox("Home").top + itemBox("Settings").bottom) / 2)
    }

    @Test
    fun iconsTakeTheirTintAndAGlobalTintWins() {
        show(BasicBarConfig())
        var pixels = image()
        // Home is selected at start and takes the default selected tint, white; Search takes the
        // unselected light gray.
        assertColor(Color.White, pixels.at(bounds("Home").center.x, bounds("Home").center.y))
        assertColor(Color.LightGray, pixels.at(bounds("Search").center.x, bounds("Search").center.y))

        // A global config with both tints overrides both items: green when selected, red
        // otherwise.
        reconfigure(BasicBarConfig(globalBasicIconConfig = GlobalBottomBarIcon(Color.Red, Color.Green)))
        pixels = image()
        assertColor(Color.Green, pixels.at(bounds("Home").center.x, bounds("Home").center.y))
        assertColor(Color.Red, pixels.at(bounds("Search").center.x, bounds("Search").center.y))

        // With only the unselected tint set globally, the selected item falls back to its own
        // white tint.
        reconfigure(BasicBarConfig(globalBasicIconConfig = GlobalBottomBarIcon(iconTintColor = Color.Red)))
        assertColor(Color.White, image().at(bounds("Home").center.x, bounds("Home").center.y))
    }

    @OptIn(ExperimentalResourceApi::class)
    @Test
    fun resourcesReadTheShippedDrawable() {
        val path = "drawable/compose-multiplatform.xml"
        // The relative path resolves against the working directory, so this test expects to run
        // from the module root; it compares the file with the bytes from both readBytes and
        // getUri.
        val shipped = File("src/main/resources/composeResources/welritec.basicbottombar.generated.resources/$path").readBytes()
        assertArrayEquals(shipped, runBlocking { Res.readBytes(path) })
        assertArrayEquals(shipped, URI(Res.getUri(path)).toURL().readBytes())
    }

    @Test
    fun lazyListHelpersGiveTheCallersKeyAndNoContentType() {
        // The key built from the caller's lambda maps each index to "index description", and the
        // content type for every index is null.
        val key = VerticalBasicBarItemKey({ index, item -> "$index ${item.contentDescription}" }, items)
        val contentType = VerticalBasicBarContentType(items)
        assertEquals(listOf("0 Home", "1 Search", "2 Settings"), items.indices.map(key))
        items.indices.forEach { assertNull(contentType(it)) }
    }
}
