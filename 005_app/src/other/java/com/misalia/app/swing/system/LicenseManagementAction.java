/*
 * Menu action that opens the license management dialog for the current session. Enabling and
 * permission are checked separately. isEnabled only asks whether the session is active. run also
 * requires the LICENSE_ADMIN permission read from the session's permission data. Without that
 * permission, run shows a warning built from message code 002 with the user name, and the dialog
 * does not open.
 */
package com.misalia.app.swing.system;

import com.misalia.base.core.LabeledError;
import com.misalia.base.locale.caption.CaptionBundle;
import com.misalia.base.locale.caption.Localizer;
import com.misalia.base.util.text.StringResolver;
import com.misalia.client.session.Session;
import com.misalia.app.common.core.AbstractUiAction;
import com.misalia.app.domain.model.entity.Permission;
import com.misalia.app.domain.model.entity.PermissionSet;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

@SuppressWarnings("all")
public final class LicenseManagementAction extends AbstractUiAction {

  private final JFrame frame;
  private final Session license;
  private final StringResolver settings;
  private final Localizer environment;
  private final CaptionBundle captions;

  public LicenseManagementAction(JFrame jFrame, Session session, Localizer localizer, StringResolver stringFormatter) {
    frame = jFrame;
    license = session;
    environment = localizer;
    settings = stringFormatter;
    captions = localizer.getCaptions(Captions.class);
  }

  @Override
  public void run() {
    // An active session that lacks LICENSE_ADMIN keeps the action enabled, but each click takes
    // the else branch and shows the warning.
    if (hasValidLicense()) {
      // A new dialog is built, loaded, shown and disposed on every run, so no dialog state carries
      // over from one run to the next.
      LicenseManagementDialog dialog = new LicenseManagementDialog(frame, license, environment, settings);

      dialog.reload();
      dialog.setVisible(true);
      dialog.dispose();

    } else {
      LabeledError error = ErrorMessages.MESSAGES.create("002", new Object[]{license.getUserName()});
      showError(error);
    }
  }

  private void showError(LabeledError licenseError) {
    String messageText = licenseError.getMessage(environment.getLocale());
    String titleText = captions.getString("dialog.title.license.management");
    JOptionPane.showMessageDialog(frame, messageText, titleText, JOptionPane.WARNING_MESSAGE);
  }

  @Override
  public boolean isEnabled() {
    return isLicensed();
  }

  private boolean isLicensed() {
    return license.isActive();
  }

  /**
   * If PermissionSet.from returns null, the method treats that as having no permission and returns
   * false; it does not raise an error.
   */
  private boolean hasValidLicense() {
    PermissionSet state = PermissionSet.from(license.getPermissionData());
    if (state == null) {
      return false;
    }

    Permission functionSet = Permission.LICENSE_ADMIN;
    return state.has(functionSet);
  }
}
