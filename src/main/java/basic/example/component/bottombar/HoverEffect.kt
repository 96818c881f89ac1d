package basic.example.component.bottombar

import androidx.compose.ui.Modifier

/**
 * Reports true when the pointer enters the element and false when it leaves.
 */
internal expect fun Modifier.hoverEffect(onHover: (Boolean) -> Unit): Modifier
