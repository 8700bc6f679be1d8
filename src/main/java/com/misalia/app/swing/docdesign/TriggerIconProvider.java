/*
 * Supplies the icon for each entry of the trigger action list, chosen by the action item's kind.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.action.ActionItem;
import com.misalia.app.common.ui.components.IconProvider;

import javax.swing.Icon;
import javax.swing.JList;

class TriggerIconProvider implements IconProvider {

    final TriggerPanel panel;

    TriggerIconProvider(TriggerPanel p) {
        this.panel = p;
    }

    @Override
    public Icon getIcon(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

        // Anything that is not an ActionItem, including null, gets no icon.
        if (!(value instanceof ActionItem)) {
            return null;
        }

        ActionItem item = ((ActionItem) value);

        // Forms and scripts get the two 16 pixel icons held by TriggerPanel; any other kind gets
        // none.
        switch (item.getKind()) {
            case FORM:
                return TriggerPanel.objectFormIcon;
            case SCRIPT:
                return TriggerPanel.objectScriptIcon;
            default:
                return null;
        }
    }
}
