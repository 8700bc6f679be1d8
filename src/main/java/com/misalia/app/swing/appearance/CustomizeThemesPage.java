/*
 * Fills the customize-themes sub-page with two checkboxes built by the parent page, one for tree
 * view icons and one for scroll bar arrow buttons, each saved under its own settings key. The
 * label and tooltip are returned as caption keys, and the tooltip points to the restart notice.
 */
package com.misalia.app.swing.appearance;

import static com.misalia.app.swing.appearance.Captions.CUSTOMIZE_THEMES_KEY;
import static com.misalia.app.swing.appearance.Captions.RESTART_INFO_KEY;
import static com.misalia.app.swing.appearance.Captions.SHOW_ARROW_BUTTONS_KEY;
import static com.misalia.app.swing.appearance.Captions.SHOW_ICONS_KEY;

import com.misalia.app.swing.common.SwingCommand;

import java.awt.GridLayout;

import javax.swing.JComponent;

class CustomizeThemesPage implements SwingCommand {

    final AppearancePage page;

    CustomizeThemesPage(AppearancePage parent) {
        this.page = parent;
    }

    @Override
    public String getLabel() {
        return CUSTOMIZE_THEMES_KEY;
    }

    @Override
    public String getTooltip() {
        return RESTART_INFO_KEY;
    }

    @Override
    public void perform(JComponent container, Object... args) {
        // Zero rows with one column stacks any number of controls vertically.
        container.setLayout(new GridLayout(0, 1));
        this.page.addTreeIconsCheckbox(container, SHOW_ICONS_KEY, "customize_themes.treeview.show_icons");
        this.page.addScrollArrowsCheckbox(
                container, SHOW_ARROW_BUTTONS_KEY, "customize_themes.scroll_bar.show_arrow_buttons");
    }
}
