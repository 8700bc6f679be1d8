/*
 * Shows a block of text read-only in a modal ModelDialog that has its own fresh TextDialogModel.
 * The constructor stores the captions, title and text, then focusDefaultButton builds the whole
 * window: a 20-row non-editable text area in a scroll pane, plus a close action in the button
 * panel. The window is packed and then passed to ComponentUtils.setWindowScreenMargin with 0.25.
 */
package com.misalia.app.common.mlgadgets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import com.misalia.app.common.binding.SwingMlUtil;
import com.misalia.app.common.swing.ComponentUtils;
import com.misalia.app.common.list.CloseWindowAction;
import com.misalia.basis.i18n.context.DocumentSource;
import com.misalia.framework.ui.i18n.MessageSource;

public class TextDialog extends ModelDialog
{
    /** The text under the title's caption, with no document resources. */
    public TextDialog(JFrame frame, MessageSource captions, String title, String text) {
        this(frame, captions, title, text, null);
    }

    public TextDialog(JFrame frame, MessageSource captions, String title,
                      String text, DocumentSource resources) {
        // Modal, with a new empty TextDialogModel for each dialog.
        super(frame, true, new TextDialogModel(), resources);
        this.captions = captions;
        this.title = title;
        this.text = text;
        // Has to follow the field assignments, since building the UI reads captions, title and
        // text.
        focusDefaultButton();
    }

    private void focusDefaultButton() {
        SwingMlUtil.makeDialogLocaleSensitive(captions, this, title);
        JTextArea textArea = new JTextArea();
        textArea.setRows(20);
        textArea.setText(text);
        textArea.setEditable(false);
        JScrollPane scrollPane = new JScrollPane(textArea);
        // Adds a 5-pixel empty margin outside the scroll pane's existing border.
        scrollPane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), scrollPane.getBorder()));
        getContentPane().add(scrollPane, "Center");
        getButtonPanel().addAction(new CloseWindowAction(this));
        pack();
        ComponentUtils.setWindowScreenMargin(this, 0.25D);
    }

    private final MessageSource captions;

    private final String title;

    private final String text;
}
