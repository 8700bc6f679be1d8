/*
 * Menu action that opens the task list dialog for the current session. There is no permission
 * check here: whenever the session is active, the action is enabled and run opens the dialog
 * directly. The dialog receives the session, the system information, the localizer's locale
 * context and the formatter.
 */
package com.misalia.app.swing.system;

import com.misalia.base.core.SystemInformation;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.client.session.Session;
import com.misalia.app.common.ui.AbstractUiAction;

import javax.swing.JFrame;

@SuppressWarnings("all")
public final class ChangeSettingsAction extends AbstractUiAction {

  private final JFrame frame;
  private final Session license;
  private final SystemInformation systemInfo;
  private final StringResolver formatter;
  private final Localizer environment;

  public ChangeSettingsAction(JFrame jFrame, Session session, SystemInformation systemInformationInterface, Localizer localizer, StringResolver stringFormatter) {
    frame = jFrame;
    license = session;
    systemInfo = systemInformationInterface;
    environment = localizer;
    formatter = stringFormatter;
  }

  @Override
  public void run() {
    // Each run builds, reloads, shows and disposes a fresh dialog, so nothing is kept between
    // invocations.
    TaskListDialog dialog = new TaskListDialog(frame, license, systemInfo, environment.getLocaleContext(), formatter);

    dialog.reload();
    dialog.setVisible(true);
    dialog.dispose();
  }

  @Override
  public boolean isEnabled() {
    // Enabled state follows only whether the session is active.
    return isLicensed();
  }

  private boolean isLicensed() {
    return license.isActive();
  }
}
