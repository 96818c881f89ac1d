/*
 * Configuration data for the basic bar, kept as data classes with defaults so a caller sets only
 * the fields it needs and copy() derives variants. BasicBarConfig gathers everything.
 * BasicBarShape hands its four corner radii to a delegated RoundedCornerShape. AdditionalItems
 * holds up to two optional AdditionalItem entries, each with an optional AdditionalItemIcon.
 */
package basic.example.component.data

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.example.core.bottombar.data.GlobalBottomBarIcon
import org.example.core.bottombar.indicator.SelectedIndicatorConfig
import org.jetbrains.compose.resources.DrawableResource

/**
 * The item size and the indicator size both default to 50dp. A null globalBasicIconConfig leaves
 * each item's own tints in effect, and a null additionalItems adds no extra items.
 */
data class BasicBarConfig(
    val basicBarPosition: BasicBarPosition = BasicBarPosition.HORIZONTAL_BOTTOM,
    val itemSize: Dp = 50.dp,
    val spaceBetweenItems: Dp = 10.dp,
    val basicBarPadding: Dp = 8.dp,
    val backgroundColor: Color = Color(0xFF2B2B2B),
    val hoveredBackgroundColor: Color = Color(0xFF5A5A5A),
    val shape: BasicBarShape = BasicBarShape(),
    val selectedIndicatorConfig: SelectedIndicatorConfig = SelectedIndicatorConfig(),
    val globalBasicIconConfig: GlobalBottomBarIcon? = null,
    val hoverTextConfig: HoverTextConfig = HoverTextConfig(),
    val additionalItems: AdditionalItems? = null
)

/**
 * The bar's background: a rounded rectangle whose corners the first and last items take over.
 */
data class BasicBarShape(
    val topStart: Dp = 10.dp,
    val topEnd: Dp = 10.dp,
    val bottomEnd: Dp = 10.dp,
    val bottomStart: Dp = 10.dp
) : Shape by RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart)

/**
 * These modifiers go to the hover label's container and to its text. The text colour defaults to
 * white.
 */
data class HoverTextConfig(
    val containerModifier: Modifier = Modifier,
    val textModifier: Modifier = Modifier,
    val textColor: Color = Color.White
)

/**
 * Extra items before (left or top) and after (right or bottom) the bar.
 */
data class AdditionalItems(
    val leftTopItem: AdditionalItem? = null,
    val rightBottomItem: AdditionalItem? = null
)

/**
 * Without an itemShape the item gets 10dp rounded corners.
 */
data class AdditionalItem(
    val itemShape: Shape? = null,
    val icon: AdditionalItemIcon? = null
)

/**
 * The drawable is required, while contentDescription may stay null.
 */
data class AdditionalItemIcon(
    val iconDrawable: DrawableResource,
    val contentDescription: String? = null
)
