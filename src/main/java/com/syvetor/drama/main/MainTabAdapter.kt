/*
 * Binds each MainTab into the tab item layout, choosing colour and icon by its isSelected flag, so
 * toggling that flag and rebinding switches the tab's appearance.
 */
package com.syvetor.drama.main

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvetor.drama.R

class MainTabAdapter : BaseQuickAdapter<MainTab, BaseViewHolder>(R.layout.gz_drama_main_tab_item) {
    override fun convert(holder: BaseViewHolder, tab: MainTab) {
        holder.setText(R.id.drama_tab_text, tab.title)
        holder.setTextColor(
            R.id.drama_tab_text,
            if (tab.isSelected) tab.selectedColor else tab.unselectedColor
        )
        holder.setImageResource(
            R.id.drama_tab_icon,
            if (tab.isSelected) tab.selectedIcon else tab.unselectedIcon
        )
    }
}
