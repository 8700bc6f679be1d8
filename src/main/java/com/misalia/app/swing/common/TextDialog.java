/*
 * Lays out the given text in a scroll pane, with a cut, copy and paste toolbar above it, a cancel
 * button and, when a caption key is given, a confirm button. All inputs are fixed at construction,
 * and the constructor builds the layout once.
 */
package com.misalia.app.swing.common;

import com.formdev.flatlaf.extras.FlatSVGIcon;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;

import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.toolkit.support.ComponentDecorator;

/**
 * Modal text viewer with an optional confirm button. After setVisible returns, callers read
 * isModified and getText.
 */
public class TextDialog extends BaseDialog<TextViewerModel> {

    private static final Icon returnIcon
            = new FlatSVGIcon(TextDialog.class.getClassLoader().getResource("icons/return.svg")).derive(16, 16);

    private final CaptionBundle captions;
    private final String title;
    private final String buttonCaptionKey;
    private final String text;
    final boolean editable;

    /**
     * The dismissed state of confirmAction is what isModified reports, while closeAction only
     * hides the dialog.
     */
    private final DismissAction confirmAction = new DismissAction(this);
    private final CloseAction closeAction = new CloseAction(this);

    private final JTextArea textArea = new JTextArea();

    public TextDialog(JFrame frame,
                            CaptionBundle captions,
                            String title, String buttonCaptionKey,
                            String text, boolean editable) {

        super(frame, true, new TextViewerModel(), captions.getContext());
        this.captions = captions;
        this.title = title;
        this.buttonCaptionKey = buttonCaptionKey;
        this.text = text;
        this.editable = editable;

        buildLayout();
    }

    private void buildLayout() {

        CaptionBinder.bindTitle(captions, this, title);

        // Fifty rows set the preferred height that pack uses.
        textArea.setRows(50);
        textArea.setText(text);
        // Moving the caret to 0 after setText keeps the view scrolled to the start of the text.
        textArea.setCaretPosition(0);
        textArea.setEditable(editable);
        if (!editable) {
            // A read-only area takes the dialog's background so it does not look like an input
            // field.
            textArea.setBackground(getBackground());
        }
        JScrollPane spText = new JScrollPane(textArea);
        spText.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(5, 5, 5, 5),
                spText.getBorder()));
        getContentPane().add(spText, BorderLayout.CENTER);

        // With a null key there is no confirm button, and isModified stays false.
        if (buttonCaptionKey != null) {
            JButton confirm = getActionBar().addButton(
                    captions, buttonCaptionKey, confirmAction);
            confirm.setIcon(returnIcon);
        }
        getActionBar().addCancelButton(closeAction);

        ClipboardActions actions = new ClipboardActions(getLocaleContext());
        JToolBar clipBoard = actions.createCutCopyPasteToolBar();
        // clipboard toolbar above the text
        getContentPane().add(clipBoard, BorderLayout.NORTH);

        pack();

        ComponentDecorator.centerWithMargin(this, 0.025);
    }

    public String getText() {
        // Returns the area's current text whether the dialog was confirmed or cancelled, so
        // callers check isModified first.
        return textArea.getText();
    }

    public boolean isModified() {
        return confirmAction.isDismissed();
    }

}
