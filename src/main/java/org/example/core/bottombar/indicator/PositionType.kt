/*
 * Sets the side of its item's slot where an indicator is placed.
 */
package org.example.core.bottombar.indicator

/**
 * Where a Line or Dot indicator sits in its item's slot: at the Bottom (the right side on a vertical
 * bar) or at the Top (the left side).
 */
enum class PositionType {
    Top,
    Bottom
}
