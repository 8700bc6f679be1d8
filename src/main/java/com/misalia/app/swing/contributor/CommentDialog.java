/*
 * Shows a comment entry dialog and yes/no confirmations for a CommentFilter: accept either opens
 * this dialog to collect a comment or asks a confirmation question, and label hands back the typed
 * text. The content is built once in the constructor. askComment reuses that content on each call
 * by clearing the text area, setting a fresh title and showing the dialog again. The shared
 * listener's cancelled flag, read after the dialog closes, decides whether the comment counts.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.binding.ActionAdapter;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.uimodel.contributor.CommentFilter;
import com.misalia.basis.kit.data.ValueRef;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.ui.Displayable;
import com.misalia.basis.message.OperationResult;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.util.logging.Logger;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.core.ui.widget.SizedTextArea;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * CommentDialog lets the user enter a comment.
 */
public final class CommentDialog extends BaseDialog implements CommentFilter {
    private static final Logger log = new Logger(CommentDialog.class);
    private final CaptionBundle captions;
    private final ViewContext<Object, String> translator;
    private final CommentDialogModel dialogModel;
    /**
     * Shared with the controller through setListener in buildContent; askComment clears its active
     * flag before showing the dialog and reads isCancelled afterwards.
     */
    private final ActionAdapter listener = new ActionAdapter(this);
    /** The cancel action, which the close listener runs. */
    final ActionAdapter commentState = listener;
    private JTextArea commentArea;

    /**
     * Constructor builds the dialog content.
     *
     * @param frame frame
     * @param registry bundle loader
     * @param translator view context for translation
     */
    public CommentDialog(final JFrame frame, final BundleLoader registry, final ViewContext translator) {
        // A new CommentDialogModel goes to the base class; the cast below relies on getDialogModel
        // returning that same instance.
        super(frame, true, new CommentDialogModel(), registry, false);
        this.captions = registry.load(Captions.class);
        this.translator = translator;
        dialogModel = (CommentDialogModel) super.getDialogModel();
        // Runs after the fields are set; commentArea must exist before accept, askComment or label
        // is called.
        buildContent();
    }

    /**
     * build dialog content.
     */
    private void buildContent() {
        commentArea = new SizedTextArea(20, 80);
        commentArea.setEditable(true);
        commentArea.setLineWrap(true);
        commentArea.setWrapStyleWord(true);
        JScrollPane scroll = new JScrollPane(commentArea);
        // Adds a 5-pixel empty margin outside the scroll pane's existing border.
        scroll.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(5, 5, 5, 5), scroll.getBorder()));
        getContentPane().add(scroll, BorderLayout.CENTER);

        getController().addListener(new ActionAdapter(this));
        getController().setListener(listener);

        pack();
        ComponentSizer.apply(this);
        setInitialFocus(commentArea);
    }

    @Override
    public boolean accept(Displayable head, boolean preFeedback, ValueRef step, Displayable job) {
        // preFeedback true opens the comment dialog; false asks a yes/no question instead.
        if (preFeedback) {
            return askComment(head, step);
        }
        OperationResult result;
        // Without a step the message uses key 005 with one argument, head; with a step it uses 002
        // with the arguments step, job and head, in that order.
        if (step == null) {
            result = SelectEndTask.messages.format("005",
                    new Object[ ] {
                            head
                    });
        } else {
            result = SelectEndTask.messages.format("002",
                    new Object[ ] {
                            step, job, head
                    });
        }
        String message = result.format(getSettings().getLocale());
        // Returns true only for YES; choosing NO or closing the confirmation box yields false.
        return (JOptionPane.showConfirmDialog(getOwnerWindow(), message,
                TextUtil.normalize(translator.translate(head)), JOptionPane.YES_NO_OPTION)
                == JOptionPane.YES_OPTION);
    }

    /**
     * Opens the dialog to ask comment.
     *
     * @param head head label
     * @param processItem selected process
     * @return true if the dialog was not cancelled
     */
    private boolean askComment(final Displayable head, final ValueRef processItem) {
        listener.setActive(false);
        // The title takes the form "<caption> - <head>", and becomes "<caption> - <head> : <item>"
        // only when processItem is not null.
        StringBuilder title = new StringBuilder();
        title.append(captions.text("dialog.title.comment"));
        title.append(" - ");
        title.append((Object) translator.translate(head));
        if (processItem != null) {
            title.append(" : ");
            title.append((Object) translator.translate(processItem));
        }
        // setText(null) empties the area, so the text of a previous comment does not reappear.
        commentArea.setText(null);
        setTitle(title.toString());
        setVisible(true);
        dispose();
        // The result is read from the listener after the dialog is disposed: true unless the
        // listener recorded a cancel.
        return !listener.isCancelled();
    }

    @Override
    public String label() {
        // Read after askComment returns; dispose does not clear the area, so the typed text is
        // still there.
        return commentArea.getText();
    }
}
