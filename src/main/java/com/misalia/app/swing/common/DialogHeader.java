package com.misalia.app.swing.common;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The title line at the top of a dialog: the title in bold over a separating line.
 */
public final class DialogHeader {

    private final JPanel component = new JPanel(new BorderLayout());

    public DialogHeader(final String title) {
        final JLabel label = new JLabel(title);
        label.setFont(label.getFont().deriveFont(Font.BOLD));
        label.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        component.add(label, BorderLayout.CENTER);
        component.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, component.getForeground()));
    }

    /** The component to put at the top of the dialog. */
    public JComponent getComponent() {
        return component;
    }
}
