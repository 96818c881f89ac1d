/*
 * Desktop hover hook that reports true to the callback on pointer Enter and false on Exit, using
 * the experimental onPointerEvent modifier.
 */
package basic.example.component.bottombar

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.onPointerEvent

@OptIn(ExperimentalComposeUiApi::class)
internal actual fun Modifier.hoverEffect(onHover: (Boolean) -> Unit): Modifier {
    return this.onPointerEvent(PointerEventType.Enter) { onHover(true) }
        .onPointerEvent(PointerEventType.Exit) { onHover(false) }
}
