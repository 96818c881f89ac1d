package basic.example.component.data

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.example.core.bottombar.data.BottomBarItem
import org.jetbrains.compose.resources.DrawableResource

/**
 * One item of a bar: its icon, drawn at size inside the item, and the text shown while it is hovered.
 */
data class BasicItem(
    val icon: BasicItemIcon,
    val contentDescription: String? = null,
    val size: Dp = 30.dp,
    val hoverText: String = ""
) : BottomBarItem

/**
 * The drawable and tint of an item, unselected and selected; sizeDifferenceComparedToParent pads the
 * icon on every side.
 */
data class BasicItemIcon(
    val iconDrawable: DrawableResource,
    val selectedIconDrawable: DrawableResource = iconDrawable,
    val iconTintColor: Color = Color.LightGray,
    val selectedIconTint: Color = Color.White,
    val sizeDifferenceComparedToParent: Dp = 0.dp
)
