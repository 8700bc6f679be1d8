/*
 * Shows the model's text in a scrollable text area that fills the panel. TextBindings ties the
 * area to the shared DocumentModel. The constructor loads the Captions bundle before the widgets
 * are built.
 */
package com.misalia.app.swing.ledgermask;

import com.misalia.app.common.util.TextBindings;
import com.misalia.app.uimodel.text.DocumentModel;
import com.misalia.core.resources.bundle.CaptionLoader;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

class ExpressionPanel extends JPanel {
    private final DocumentModel model;

    ExpressionPanel(DocumentModel model, CaptionLoader loader) {
        this.model = model;
        loader.load(Captions.class);
        buildUi();
    }

    private void buildUi() {
        setLayout(new BorderLayout());
        JTextArea textArea = new JTextArea();
        JScrollPane scrollPane = new JScrollPane(textArea);
        // The empty outer border adds no insets, so the scroll pane keeps the look of its own
        // border.
        scrollPane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(), scrollPane.getBorder()));
        TextBindings.bind(model, textArea, model.getText());
        add(scrollPane, "Center");
    }
}
