/*
 * Lays out the fonts section: apply splits the container into two rows and has the page add the
 * font family chooser above the font size chooser, saved under font.ui.family and font.ui.size.
 */
package com.misalia.app.swing.appearance;

import com.misalia.app.swing.common.ActionItem;

import java.awt.GridLayout;

import javax.swing.JComponent;

class FontsSection implements ActionItem {
    final AppearancePage page;

    FontsSection(AppearancePage page) {
        this.page = page;
    }

    @Override
    public String getName() {
        return "title.appearance.fonts";
    }

    @Override
    public String getDescription() {
        // Description key shared by all three appearance sections.
        return "info.appearance.need_to_restart";
    }

    @Override
    public void apply(JComponent component, Object... option) {
        component.setLayout(new GridLayout(2, 1));
        page.addFontFamilyChooser(component, "title.appearance.fonts.family", "font.ui.family");
        page.addFontSizeChooser(component, "title.appearance.fonts.size", "font.ui.size");
    }
}
