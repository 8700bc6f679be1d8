/*
 * Lays out the customize-themes section of the appearance page. apply puts the container in one
 * column and asks the page for two checkboxes, tree icons and scroll-bar arrows, each with its
 * caption key and the preference key its change is saved under.
 */
package com.misalia.app.swing.appearance;

import com.misalia.app.swing.common.ActionItem;

import java.awt.GridLayout;

import javax.swing.JComponent;

class CustomizeThemesSection implements ActionItem {
    final AppearancePage page;

    CustomizeThemesSection(AppearancePage page) {
        this.page = page;
    }

    @Override
    public String getName() {
        return "title.appearance.customize_themes";
    }

    @Override
    public String getDescription() {
        return "info.appearance.need_to_restart";
    }

    @Override
    public void apply(JComponent component, Object... option) {
        // Zero rows lets the grid add one row per checkbox in a single column.
        component.setLayout(new GridLayout(0, 1));
        page.addTreeIconsCheckbox(component, "title.appearance.customize_themes.tree_view.show_icons", "customize_themes.treeview.show_icons");
        page.addScrollArrowsCheckbox(component, "title.appearance.customize_themes.scroll_bar.show_arrow_buttons", "customize_themes.scroll_bar.show_arrow_buttons");
    }
}
