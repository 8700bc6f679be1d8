/*
 * Asks the user to confirm an action on a participant. Without a required comment it shows a plain
 * yes/no prompt. With one, it shows this dialog with a word-wrapped text area. The dialog instance
 * is reused: showCommentDialog resets the shared commentState and the text before each showing,
 * and the caller reads getMessage after confirm returns true. The Cancel button and the
 * window-close listener both run commentState, so either one makes confirm return false.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.binding.DialogLifecycleListener;
import com.misalia.app.common.layout.form.FormLayouts;
import com.misalia.app.common.components.basic.TextAreaField;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.uimodel.contributor.ContributorCheck;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.core.data.ActionType;
import com.misalia.basis.message.Message;
import com.misalia.app.model.Participant;
import com.misalia.basis.util.lang.UrlEncoder;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;

public final class CommentDialog
  extends BaseDialog implements ContributorCheck
{
  private final CaptionBundle captions;
  private final Translator translator;
  /**
   * Package-visible so CommentDialogCloseListener can run it. The OK button gets a separate
   * listener instance, so only Cancel or closing the window touches this one.
   */
  final DialogLifecycleListener commentState;
  private JTextArea commentArea;
  
  public CommentDialog(JFrame frame, LocaleContext context, Translator translator)
  {
    super(frame, true, new DefaultCommentHandler(), context, false);
    
    commentState = new DialogLifecycleListener(this);
    captions = CaptionBundles.forClass(Captions.class);
    this.translator = translator;
    
    initialize();
  }
  
  private void initialize()
  {
    commentArea = new TextAreaField(20, 80);
    commentArea.setEditable(true);
    commentArea.setLineWrap(true);
    commentArea.setWrapStyleWord(true);
    
    JScrollPane scrollPane = new JScrollPane(commentArea);
    Border emptyBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
    
    // The empty 5-pixel border sits outside the scroll pane's own border, which leaves a margin
    // around the text area.
    scrollPane.setBorder(BorderFactory.createCompoundBorder(emptyBorder, scrollPane.getBorder()));
    
    getContentPane().add(scrollPane, "Center");
    
    getButtonBar().setOkAction(new DialogLifecycleListener(this));
    getButtonBar().setCancelAction(commentState);
    
    addWindowListener(new CommentDialogCloseListener(this));
    
    pack();
    FormLayouts.apply(this);
    setInitialFocus(commentArea);
  }
  

  @Override
  public boolean confirm(Participant targetUser, boolean commentRequired, ActionType actionType, Participant sourceUser)
  {
    if (commentRequired) {
      return showCommentDialog(targetUser, actionType);
    }
    Message codeMessage;
    // With no action type the message takes only the target user. Otherwise it takes the action
    // type, the source user and the target user, in that order.
    if (actionType == null) {
      codeMessage = ContributorCodes.log.message("005", new Object[] { targetUser });
    } else {
      codeMessage = ContributorCodes.log.message("002", new Object[] { actionType, sourceUser, targetUser });
    }
    
    String msgText = codeMessage.getText(getContext().getLocale());
    
    // Option type 0 is YES_NO_OPTION and a result of 0 is YES_OPTION, so only Yes confirms; No or
    // closing the prompt returns false.
    int choice = JOptionPane.showConfirmDialog(
      getParentFrame(), 
      msgText, 
      UrlEncoder.encode((Object) translator.translate(targetUser)), 
      0);
    

    return choice == 0;
  }
  
  private boolean showCommentDialog(Participant user, ActionType actionType)
  {
    // Cleared first so that a cancel from an earlier showing of this reused dialog does not make
    // this one fail.
    commentState.setPerformed(false);
    
    // The title reads caption, " - ", translated user, followed by " : " and the translated action
    // type when an action type is given.
    StringBuilder titleBuilder = new StringBuilder();
    titleBuilder.append(captions.getCaption("dialog.title.comment"));
    titleBuilder.append(" - ");
    titleBuilder.append((Object) translator.translate(user));
    
    if (actionType != null) {
      titleBuilder.append(" : ");
      titleBuilder.append((Object) translator.translate(actionType));
    }
    
    // Null clears any comment left over from the previous showing.
    commentArea.setText(null);
    setTitle(titleBuilder.toString());
    setVisible(true);
    dispose();
    
    return !commentState.isPerformed();
  }
  
  @Override
  public String getMessage()
  {
    return commentArea.getText();
  }
}
