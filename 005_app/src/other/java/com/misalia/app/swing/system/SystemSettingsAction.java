/*
 * Menu action that opens the system settings dialog. isEnabled only checks that the session held
 * by the AppModel is active. run also requires the SYSTEM_ADMIN permission decoded from that
 * session's permission data. If the permission is missing, run shows a warning built from message
 * code 001 with the user name instead of the dialog.
 */
package com.misalia.app.swing.system;

import com.misalia.base.core.LabeledError;
import com.misalia.base.core.SystemInformation;
import com.misalia.base.locale.caption.CaptionBundle;
import com.misalia.base.locale.caption.Localizer;
import com.misalia.base.util.text.StringResolver;
import com.misalia.app.common.core.AbstractUiAction;
import com.misalia.app.domain.model.entity.Permission;
import com.misalia.app.domain.model.entity.PermissionSet;
import com.misalia.app.uimodel.picker.AppModel;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

@SuppressWarnings("all")
public final class SystemSettingsAction extends AbstractUiAction {

  private final JFrame frame;
  private final AppModel uiModel;
  private final SystemInformation systemInfo;
  private final StringResolver formatter;
  private final Localizer environment;
  private final CaptionBundle captions;

  public SystemSettingsAction(JFrame jFrame, AppModel model, SystemInformation system, Localizer localizer, StringResolver stringFormatter) {
    frame = jFrame;
    uiModel = model;
    systemInfo = system;
    environment = localizer;
    formatter = stringFormatter;
    captions = localizer.getCaptions(Captions.class);
  }

  @Override
  public void run() {
    // Because this check is separate from isEnabled, an active user without SYSTEM_ADMIN can click
    // the action and get the warning instead of the dialog.
    if (hasValidLicense()) {
      // The dialog builds its own SystemSettingsModel from uiModel. reload must run before
      // setVisible so the tabs show current values when the dialog opens.
      SystemSettingsDialog dialog = new SystemSettingsDialog(frame, uiModel, environment, formatter);

      dialog.reload();
      dialog.setVisible(true);
      dialog.dispose();

    } else {
      // The user name comes from the same session whose permissions were just checked, and it is
      // passed as the message's single argument.
      LabeledError error = ErrorMessages.MESSAGES.create("001", new Object[]{uiModel.getSession().getUserName()});
      showError(error);
    }
  }

  private void showError(LabeledError licenseError) {
    String messageText = licenseError.getMessage(environment.getLocale());
    String titleText = captions.getString("dialog.title.system.settings");
    JOptionPane.showMessageDialog(frame, messageText, titleText, JOptionPane.WARNING_MESSAGE);
  }

  @Override
  public boolean isEnabled() {
    return isLicensed();
  }

  private boolean isLicensed() {
    return uiModel.getSession().isActive();
  }

  private boolean hasValidLicense() {
    // If from returns null, the method returns false and the warning branch in run is taken.
    PermissionSet state = PermissionSet.from(uiModel.getSession().getPermissionData());
    if (state == null) {
      return false;
    }
    Permission functionSet = Permission.SYSTEM_ADMIN;
    return state.has(functionSet);
  }
}
