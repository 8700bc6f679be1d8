/*
 * Fills the fonts sub-page with the parent page's family and size choosers, which save to
 * font.ui.family and font.ui.size; the label and tooltip are returned as caption keys rather than
 * text.
 */
package com.misalia.app.swing.appearance;

import static com.misalia.app.swing.appearance.Captions.FONTS_TITLE_KEY;
import static com.misalia.app.swing.appearance.Captions.FONT_FAMILY_KEY;
import static com.misalia.app.swing.appearance.Captions.FONT_SIZE_KEY;
import static com.misalia.app.swing.appearance.Captions.RESTART_INFO_KEY;

import com.misalia.app.swing.common.SwingCommand;

import java.awt.GridLayout;

import javax.swing.JComponent;

class FontsPage implements SwingCommand {

    final AppearancePage page;

    FontsPage(AppearancePage parent) {
        this.page = parent;
    }

    @Override
    public String getLabel() {
        return FONTS_TITLE_KEY;
    }

    @Override
    public String getTooltip() {
        return RESTART_INFO_KEY;
    }

    @Override
    public void perform(JComponent container, Object... args) {
        // Two rows by one column gives each chooser one cell; a third control would make
        // GridLayout open a second column.
        container.setLayout(new GridLayout(2, 1));
        this.page.addFontFamilyChooser(container, FONT_FAMILY_KEY, "font.ui.family");
        this.page.addFontSizeChooser(container, FONT_SIZE_KEY, "font.ui.size");
    }
}
