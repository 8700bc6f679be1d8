package com.misalia.app.swing.browser;

import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.panel.PanelProvider;
import com.misalia.app.uimodel.formgadgets.DocumentFormModel;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The hint in the editor of the browser tabs while its form holds no document and loads none: to
 * select a form and the keys to view.
 */
class EditorSlotListener extends PanelProvider {
    final BrowserTabs tabs;

    EditorSlotListener(BrowserTabs tabs) {
        this.tabs = tabs;
    }

    @Override
    protected boolean isActive() {
        DocumentFormModel editor = tabs.browserModel.getEditorModel();
        return !editor.isBusy() && editor.getDocument() == null;
    }

    @Override
    protected JPanel createPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        JLabel label = new JLabel();
        LabelBinder.bind(tabs.captions, label, Captions.MSG_SELECT_FORM_AND_POV);
        label.setHorizontalAlignment(SwingConstants.CENTER);
        panel.add(label, BorderLayout.CENTER);
        return panel;
    }
}
