/*
 * Menu action that lets the user edit their own account after confirming the current password. run
 * shows PasswordDialog and stops if the user did not press OK. It compares the entered password
 * with the session's password and shows warning code 003 on a mismatch. Otherwise it fetches the
 * user's account through the session and opens UserAccountDialog2 in password-edit mode. isEnabled
 * requires an unlocked dialog model and an active session.
 */
package com.misalia.app.swing.system;

import com.misalia.basis.account.Password;
import com.misalia.base.core.LabeledError;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.lang.Equality;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.client.session.Session;
import com.misalia.app.common.ui.AbstractUiAction;
import com.misalia.app.common.core.DialogModel;
import com.misalia.app.remote.command.account.AccountQuery;
import com.misalia.app.remote.command.account.AccountReference;
import com.misalia.app.uimodel.account.UserAccountEditModel;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

@SuppressWarnings("all")
public final class UserAccountAction extends AbstractUiAction {

  private final JFrame frame;
  private final DialogModel user;
  private final Session license;
  private final StringResolver formatter;
  private final Localizer environment;
  private final CaptionBundle captions;

  public UserAccountAction(JFrame jFrame, DialogModel user, Session session, Localizer localizer, StringResolver stringFormatter) {
    frame = jFrame;
    this.user = user;
    license = session;
    environment = localizer;
    formatter = stringFormatter;
    captions = new CaptionBundle(Captions.class, localizer);
  }

  @Override
  public void run() {
    PasswordDialog dial = new PasswordDialog(frame, environment);
    dial.setVisible(true);

    // A dialog that was not confirmed is disposed here too, so every path releases it.
    if (!dial.isConfirmed()) {
      dial.dispose();
      return;
    }
    // The password is read before dispose, so the comparison below runs after the dialog has
    // already been released.
    Password password = Password.of(dial.getPassword());
    dial.dispose();

    // On a mismatch, the warning has no message arguments and the account is never queried.
    if (Equality.differ(password, license.getPassword())) {
      LabeledError err = ErrorMessages.MESSAGES.create("003", new Object[0]);
      showError(err);
      return;
    }
    // The session runs the query for its own account id. The returned object is cast back to
    // AccountQuery to read the result.
    AccountQuery result = (AccountQuery) license.execute(new AccountQuery(license.getAccountId()));
    AccountReference account = new AccountReference(result.getResult());
    // PASSWORD_EDIT selects the edit mode of the account model that the dialog shows.
    UserAccountEditModel model = new UserAccountEditModel(license, account, UserAccountEditModel.PASSWORD_EDIT);

    UserAccountDialog2 dialog = new UserAccountDialog2(frame, environment, formatter, model);
    dialog.setVisible(true);
    dialog.dispose();
  }

  private void showError(LabeledError licenseError) {
    String messageText = licenseError.getMessage(environment.getLocale());
    String titleText = captions.getString("dialog.title.user.account");
    JOptionPane.showMessageDialog(frame, messageText, titleText, JOptionPane.WARNING_MESSAGE);
  }

  @Override
  public boolean isEnabled() {
    // A locked user model disables the action even while the session is active.
    boolean cond1 = user.isLocked();
    if (cond1) {
      return false;
    }

    return license.isActive();
  }
}
