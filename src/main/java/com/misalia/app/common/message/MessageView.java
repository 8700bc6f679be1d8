package com.misalia.app.common.message;

import com.misalia.basis.message.Message;
import com.misalia.framework.ui.binding.BindingNode;

import java.awt.Component;
import java.util.Locale;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Shows a command's messages to the user in a dialog over the parent window, once; the model that
 * made it keeps it as a child while it is open.
 */
public final class MessageView implements BindingNode {

    private final Component parent;
    private final MessageContent content;

    private MessageView(Component parent, MessageContent content) {
        this.parent = parent;
        this.content = content;
    }

    /** The view of the messages, shown on the event thread. */
    public static MessageView create(Component parent, MessageContent content) {
        final MessageView view = new MessageView(parent, content);
        SwingUtilities.invokeLater(view::show);
        return view;
    }

    private void show() {
        final StringBuilder text = new StringBuilder();
        for (Message message : content.getMessages()) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(message.getText(Locale.getDefault()));
        }
        JOptionPane.showMessageDialog(parent, text.toString());
    }
}
