package basic.example.component.bottombar.icon

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import basic.example.component.data.BasicItem
import org.example.core.bottombar.data.GlobalBottomBarIcon
import org.jetbrains.compose.resources.painterResource

/**
 * Composable function for rendering the icon of a basic navigation bar item.
 *
 * This composable displays an icon for a navigation item, applying the selected or unselected
 * icon and tint color based on the `isSelectedIndex` flag. The icon color can be globally
 * configured through the `GlobalBottomBarIcon` class, or it can be set individually for
 * each item.
 *
 * @param globalIconConfig The global configuration for icon colors. If this is provided,
 *                         the selected and unselected icon tint colors are overridden from this config.
 * @param item The `BasicItem` that represents the navigation item, containing the icon
 *             resources and tint color information.
 * @param modifier The modifier to be applied to the icon composable (e.g., padding, size adjustments).
 * @param isSelectedIndex A flag indicating whether the current item is selected or not.
 *                        When `true`, the selected icon and tint color are used.
 */
@Composable
fun BasicBarIconComposable(
    globalIconConfig: GlobalBottomBarIcon?,
    item: BasicItem,
    modifier: Modifier,
    isSelectedIndex: Boolean
) {

    // Padding by sizeDifferenceComparedToParent on every side shrinks the icon inside the space
    // the modifier gives it.
    Icon(
        painter = painterResource(
            resource = if (isSelectedIndex) {
                // Selected state swaps in a separate drawable instead of only retinting, so each
                // state can use its own artwork.
                item.icon.selectedIconDrawable
            } else {
                item.icon.iconDrawable
            }
        ),
        contentDescription = item.contentDescription,
        modifier = modifier.padding(
            all = item.icon.sizeDifferenceComparedToParent
        ),
        tint = if (isSelectedIndex) {
            // A non-null global tint wins; the item's own tint applies only when the config or
            // that field is null.
            globalIconConfig?.selectedIconTintColor
                ?: item.icon.selectedIconTint
        } else {
            globalIconConfig?.iconTintColor
                ?: item.icon.iconTintColor
        }
    )


}
