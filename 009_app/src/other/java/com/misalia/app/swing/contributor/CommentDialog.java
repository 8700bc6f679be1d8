/*
 * Asks the user to confirm an action, either with a yes/no prompt or, when a comment is wanted, by
 * showing this dialog with a wrapped text area for the comment. confirmAction picks between the
 * two. On the comment path the dialog is shown, and the result comes from the cancel flag of the
 * shared DialogCloser once it closes. getComment then reads the typed text, so callers call
 * confirmAction first and getComment after it.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.actions.DialogCloser;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.widgets.basic.ComponentDecorator;
import com.misalia.app.common.widgets.basic.PlainTextArea;
import com.misalia.app.uimodel.contributor.ActionConfirmation;
import com.misalia.core.base.data.SelectionItem;
import com.misalia.core.base.resources.AppContext;
import com.misalia.core.base.resources.CaptionBundle;
import com.misalia.core.messages.FormMessage;
import com.misalia.core.messages.FormText;
import com.misalia.core.platform.i18n.PointOfView;
import com.misalia.core.platform.logging.AuditLogger;
import com.misalia.core.platform.text.TextUtils;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;

public final class CommentDialog extends BaseDialog implements ActionConfirmation
{
    private static final AuditLogger LOGGER = new AuditLogger(CommentDialog.class);

    private final CaptionBundle captions;
    private final PointOfView translator;
    private final ScriptEditorPanel model;
    /**
     * Shared with the Cancel button; its cancelled flag is how showCommentDialog learns how the
     * dialog was closed.
     */
    private final DialogCloser dialogListener = new DialogCloser(this);

    private JTextArea commentArea;

    public CommentDialog(JFrame frame, AppContext appContext,
                         PointOfView translator)
    {
        // The body passed to the superclass here is read back through getBody and cast a few lines
        // below.
        super(frame, true, new ScriptEditorPanel(), appContext, false);
        this.captions = appContext.getCaptions(Captions.class);
        this.translator = translator;
        this.model = (ScriptEditorPanel)super.getBody();

        this.buildUi();
    }

    private void buildUi()
    {
        // The 20 rows by 80 columns give the preferred size that pack uses below; word wrapping
        // keeps long comments inside that width.
        this.commentArea = new PlainTextArea(20, 80);
        this.commentArea.setEditable(true);
        this.commentArea.setLineWrap(true);
        this.commentArea.setWrapStyleWord(true);
        JScrollPane scrollPane = new JScrollPane(this.commentArea);
        Border padding = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        scrollPane.setBorder(BorderFactory.createCompoundBorder(padding, scrollPane.getBorder()));
        getContentPane().add(scrollPane, BorderLayout.CENTER);

        // OK closes through its own new DialogCloser, while Cancel uses the shared dialogListener
        // whose flag is read after showing.
        getButtons().setOkAction(new DialogCloser(this));
        this.getButtons().setCancelAction(dialogListener);

        // pack runs after the scroll pane and buttons are in place, so the window is sized to fit
        // them.
        pack();
        ComponentDecorator.decorate(this);
        this.setInitialFocus(this.commentArea);
    }

    @Override
    public boolean confirmAction(FormText title, boolean hasComment,
                                 SelectionItem item, FormText detail)
    {
        // When a comment is wanted the dialog itself is shown; otherwise a yes/no prompt is built
        // whose message depends on whether an item was given.
        if (hasComment)
            return this.showCommentDialog(title, item);

        FormMessage message;
        // Without an item only the title fills the message; with one, the item, detail and title
        // are passed in that order.
        if (item == null)
            message = ContributorCodes.LOGGER.message("005", new Object[] {title});
        else
            message = ContributorCodes.LOGGER.message("002", new Object[] {item, detail, title});

        String messageText = message.format(this.getAppContext().getLocale());
        String captionText = TextUtils.toTitle(translator.translate(title));

        int optionIndex = JOptionPane.showConfirmDialog(getOwnerFrame(),
            messageText, captionText, JOptionPane.YES_NO_OPTION);

        // 0 is JOptionPane.YES_OPTION. No returns 1 and closing the prompt returns -1, so both
        // count as not confirmed.
        return (optionIndex == 0);
    }

    private boolean showCommentDialog(FormText title, SelectionItem item)
    {
        // Reset before every showing so that a cancel from an earlier use does not carry over into
        // this result.
        this.dialogListener.setCancelled(false);
        // The title reads as caption, the translated title, then the translated item when one is
        // given, e.g. "<caption> - Approve : Pkg A".
        StringBuilder documentTitle = new StringBuilder();
        documentTitle.append(captions.getCaption("dialog.title.comment"));
        documentTitle.append(" - ");
        documentTitle.append((Object) this.translator.translate(title));
        if (item != null)
        {
            documentTitle.append(" : ");
            documentTitle.append((Object) this.translator.translate(item));
        }

        // Clears any comment left over from the previous showing.
        this.commentArea.setText(null);
        this.setTitle(documentTitle.toString());

        this.setVisible(true);
        // Disposing leaves the text area's content in place, which lets getComment read it
        // afterwards.
        this.dispose();

        return ! this.dialogListener.isCancelled();
    }

    @Override
    public String getComment()
    {
        // Returns whatever is in the area, including text typed before a Cancel; the result of
        // confirmAction tells whether to use it.
        return this.commentArea.getText();
    }
}
