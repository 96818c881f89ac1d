package org.example.core.bottombar.data

/**
 * An item of a bar; the bars hand the clicked one to their onIconClick.
 */
interface BottomBarItem
