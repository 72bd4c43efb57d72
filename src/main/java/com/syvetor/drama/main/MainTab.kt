/*
 * Describes one bottom tab: the fragment it shows, whether it is selected, and its title, colours
 * and icon resources for both states. MainPresenter fills these fields in and MainTabAdapter reads
 * them to draw the tab. Equality and hashing cover the display fields only, so the fragment plays
 * no part in them.
 */
package com.syvetor.drama.main

import androidx.fragment.app.Fragment

/**
 * The fragment is mutable and left out of equals, so replacing it does not change how this tab
 * compares to others.
 */
class MainTab (var fragment: Fragment){

    var isSelected = false

    var title: String? = null

    var selectedColor: Int = 0

    var unselectedColor = 0

    var unselectedIcon = 0

    var selectedIcon = 0

    /**
     * Two tabs holding different fragments count as equal when their selection state, title,
     * colours and icons all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MainTab

        if (isSelected != other.isSelected) return false
        if (title != other.title) return false
        if (selectedColor != other.selectedColor) return false
        if (unselectedColor != other.unselectedColor) return false
        if (unselectedIcon != other.unselectedIcon) return false
        if (selectedIcon != other.selectedIcon) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isSelected.hashCode()
        // A null title adds 0, so tabs that differ only in other fields still hash differently.
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + selectedColor
        result = 31 * result + unselectedColor
        result = 31 * result + unselectedIcon
        result = 31 * result + selectedIcon
        return result
    }

}
