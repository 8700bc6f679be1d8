package com.misalia.app.swing.common;

import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.uimodel.editor.LogModel;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The panels beside a browser's document: its log, as {@link MessageDialog} shows a task's
 * messages.
 */
public final class SidebarPanels {

    private SidebarPanels() {
    }

    /** The lines of the log in a text area of the columns and rows given (0: as laid out). */
    public static JPanel create(LogModel model, int columns, int rows) {
        JPanel panel = new JPanel(new BorderLayout());
        JTextArea text = new JTextArea(rows, columns);
        text.setEditable(false);
        ComponentBinder.bindTextArea(model, text, model.getLineModel(), false);
        JScrollPane scroll = new JScrollPane(text);
        scroll.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5),
                scroll.getBorder()));
        panel.add(scroll, BorderLayout.CENTER);
        return panel;
    }
}
