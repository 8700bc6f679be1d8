/*
 * Two checks guard user account management. Whether the session is active decides isEnabled. In
 * run, a SYSTEM_ADMIN permission read from the session's permission data decides whether the
 * manager dialog opens or a warning is shown. The dialog receives the session, system information,
 * locale context and resolver held in the fields.
 */
package com.misalia.app.swing.system;

import com.misalia.base.core.LabeledError;
import com.misalia.base.core.SystemInformation;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.client.session.Session;
import com.misalia.app.common.ui.AbstractUiAction;
import com.misalia.app.domain.model.entity.Permission;
import com.misalia.app.domain.model.entity.PermissionSet;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Opens user account management for users holding SYSTEM_ADMIN. Other users get warning 001, which
 * includes their user name.
 */
@SuppressWarnings("all")
public final class UserAccountManagementAction extends AbstractUiAction {

  private final JFrame frame;
  private final Session license;
  private final SystemInformation systemInfo;
  private final StringResolver formatter;
  private final Localizer environment;
  private final CaptionBundle captions;

  public UserAccountManagementAction(JFrame jFrame, Session session, SystemInformation systemInformationInterface, Localizer localizer, StringResolver stringFormatter) {
    frame = jFrame;
    license = session;
    systemInfo = systemInformationInterface;
    environment = localizer;
    formatter = stringFormatter;
    // The captions are built once here and used only for the warning dialog's title.
    captions = new CaptionBundle(Captions.class, localizer);
  }

  @Override
  public void run() {
    // The permission is checked on every run. isEnabled only needs an active session.
    if (hasValidLicense()) {
      // The dialog gets the localizer's locale context, not the Localizer itself.
      UserAccountManagerDialog dialog = new UserAccountManagerDialog(frame, license, systemInfo, environment.getLocaleContext(), formatter);

      // reload comes before setVisible, so loading is done before the dialog appears.
      dialog.reload();
      dialog.setVisible(true);
      // Each run builds a fresh dialog and disposes it once setVisible returns.
      dialog.dispose();

    } else {
      // The user name is the one argument passed to message 001.
      LabeledError err = ErrorMessages.MESSAGES.create("001", new Object[]{license.getUserName()});
      showError(err);
    }
  }

  private void showError(LabeledError licenseError) {
    // The message text uses the localizer's locale. The title comes from the captions. JOptionPane
    // shows them in a modal warning parented on the frame.
    String messageText = licenseError.getMessage(environment.getLocale());
    String titleText = captions.getString("dialog.title.user.account.management");
    JOptionPane.showMessageDialog(frame, messageText, titleText, JOptionPane.WARNING_MESSAGE);
  }

  @Override
  public boolean isEnabled() {
    return isLicensed();
  }

  private boolean isLicensed() {
    return license.isActive();
  }

  private boolean hasValidLicense() {
    // A null permission set denies access.
    PermissionSet state = PermissionSet.from(license.getPermissionData());
    if (state == null) {
      return false;
    }
    Permission functionSet = Permission.SYSTEM_ADMIN;
    // Only SYSTEM_ADMIN grants access. Other permissions in the set do not count.
    return state.has(functionSet);
  }
}
