/*
 * Lists the shapes the selected-item indicator can take.
 */
package org.example.core.bottombar.indicator

enum class BasicIndicatorShapeType {
    Square,
    Line,
    Circle,
    Dot
}
