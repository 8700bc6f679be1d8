/*
 * Dialog that shows an authorizing status message while runAuthorization works. Opening the window
 * makes AuthorizingWindowListener call runAuthorization on a new thread. That method checks that a
 * role is available, stores the user name on the session, brings the owner frame forward and
 * records success, and it hides the dialog in every case. Callers read isSucceeded after the
 * dialog has been hidden.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.Captions;
import com.misalia.app.common.layout.form.FormLayouts;
import com.misalia.app.uimodel.editor.ModelSource;
import com.misalia.basis.exception.ApplicationException;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public final class AuthorizingDialog extends BaseDialog {

  private final CaptionBundle messages;
  private final ModelSource session;
  private final RoleListModel roleModel;
  private final String userName;
  /**
   * Reset to false at the start of each run and set to true only when the run completes without an
   * exception.
   */
  private boolean succeeded;

  AuthorizingDialog(JFrame frame, ModelSource source, String owner,
      LocaleContext formatter) {
    super(frame, true, new RoleListModel(source), formatter, false);
    session = source;
    userName = owner;
    messages = CaptionBundles.forClass(Captions.class);
    roleModel = (RoleListModel) super.getModel();
    buildLayout();
  }

  public boolean isSucceeded() {
    return succeeded;
  }

  private void buildLayout() {
    CaptionBinder.bindCaption(messages, this, "dialog.title.authorizing");
    getContentPane().add(createContent(), BorderLayout.CENTER);
    // The listener starts authorization when the window opens, so the content must be added before
    // this point.
    addWindowListener(new AuthorizingWindowListener(this));
    pack();
    FormLayouts.center(this);
  }

  /**
   * Called from the thread that AuthorizingWindowListener starts, not from the event thread.
   */
  final void runAuthorization() {
    succeeded = false;
    try {
      // An empty selection raises a RuntimeException, not an ApplicationException, so it skips
      // showError and leaves the method. The finally block still hides the dialog, and succeeded
      // stays false.
      if (roleModel.getSelection().getRows().size() == 0)
        throw new RuntimeException(
            "Unexpected exception: No role is available.");


      session.setName(userName);
      // Iconify and restore the owner frame to bring it back to the front.
      SwingUtilities.invokeLater(() -> {
        getOwnerFrame().setState(Frame.ICONIFIED);
        getOwnerFrame().setState(Frame.NORMAL);
      });
      succeeded = true;
    } catch (ApplicationException exc) {
      // On failure the error is shown and succeeded stays false.
      showError(exc.getLocalizedText());
      return;
    } finally {
      // Runs on success and on failure alike, so the dialog never stays open after a run.
      setVisible(false);
    }
  }

  private JPanel createContent() {
    var statusText = new JLabel();
    statusText.setHorizontalAlignment(SwingConstants.CENTER);
    CaptionBinder.bindCaption(messages, statusText, "msg.authorizing");
    var content = new JPanel(new BorderLayout());
    // The fixed 400 by 150 preferred size is what pack uses for the dialog.
    content.setPreferredSize(new Dimension(400, 150));
    content.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    content.add(statusText, BorderLayout.CENTER);
    return content;
  }

  private void showError(LocalizedText exc) {
    // Offers a single Close button and shows the error text in the locale returned by
    // getLocaleContext.
    var buttons = new String[]{messages.getCaption("button.close")};
    JOptionPane.showOptionDialog(this, exc.getText(getLocaleContext().getLocale()),
        messages.getCaption("dialog.title.authorize.err"),
        JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, buttons, buttons[0]);
  }
}
