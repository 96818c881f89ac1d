/*
 * Names the edge a bar runs along, which decides horizontal or vertical layout.
 */
package basic.example.component.data

enum class BasicBarPosition {
    HORIZONTAL_TOP,
    HORIZONTAL_BOTTOM,
    VERTICAL_LEFT,
    VERTICAL_RIGHT
}
