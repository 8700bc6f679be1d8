/*
 * Resets each tab's title and mnemonic from the caption source, pairing tab i with labels[i].
 */
package com.misalia.app.common.binding;

import javax.swing.JTabbedPane;

import com.misalia.framework.ui.i18n.MessageSource;

final class TabbedPaneLocalizer extends ResourceBinding {
    TabbedPaneLocalizer(JTabbedPane tabbedPane, MessageSource captions, String[] labels) {
        super(tabbedPane, captions, labels);
    }

    @Override
    protected void apply(Object object, MessageSource captions, String[] labels) {
        JTabbedPane tabbedPane = (JTabbedPane)object;
        int         nTabs      = tabbedPane.getTabCount();

        // Loops over the pane's tab count rather than the labels, so labels needs at least as many
        // entries as there are tabs; extra labels are ignored.
        for (int i = 0; i < nTabs; ++i) {
            tabbedPane.setTitleAt(i, captions.getCaption(labels[i]));
            tabbedPane.setMnemonicAt(i, captions.getMnemonic(labels[i]));
        }
    }
}
