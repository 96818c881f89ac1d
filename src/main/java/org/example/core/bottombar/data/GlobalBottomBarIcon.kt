package org.example.core.bottombar.data

import androidx.compose.ui.graphics.Color

/**
 * Tints for every icon of a bar; a non-null tint wins over the item's own.
 */
data class GlobalBottomBarIcon(
    val iconTintColor: Color? = null,
    val selectedIconTintColor: Color? = null
)
