/*
 * Handles the scroll-arrows checkbox: selecting it shows the arrow buttons and clearing it hides
 * them, then the UI is refreshed and the setting is stored as the text true or false under the key
 * given at construction.
 */
package com.misalia.app.swing.appearance;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ScrollArrowsListener implements ItemListener {

    final String settingKey;
    final AppearancePage page;

    ScrollArrowsListener(AppearancePage page, String settingKey) {
        this.page = page;
        this.settingKey = settingKey;
    }

    @Override
    public void itemStateChanged(ItemEvent ev) {
        final boolean show = (ev.getStateChange() == ItemEvent.SELECTED);
        this.page.themeManager.setScrollBarButtonsVisible(show);
        this.page.themeManager.refreshUi();
        this.page.settings.put(this.settingKey, (show) ? Boolean.TRUE.toString() : Boolean.FALSE.toString());
    }
}
