/*
 * Menu action that opens the master change history dialog for the current session. It has no
 * permission check: isEnabled depends only on the session being active, and run builds a fresh
 * dialog each time. That dialog is reloaded to its first page, shown, and then disposed.
 */
package com.misalia.app.swing.system;

import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.client.session.Session;
import com.misalia.app.common.ui.AbstractUiAction;

import javax.swing.JFrame;

@SuppressWarnings("all")
public final class MasterChangeHistoryAction extends AbstractUiAction {

  private final JFrame frame;
  private final Session license;
  private final StringResolver settings;
  private final Localizer environment;
  private final CaptionBundle captions;

  public MasterChangeHistoryAction(JFrame jFrame, Session session, Localizer localizer, StringResolver stringFormatter) {
    frame = jFrame;
    license = session;
    environment = localizer;
    settings = stringFormatter;
    captions = localizer.getCaptions(Captions.class);
  }

  @Override
  public void run() {
    // The dialog makes its own LogTableModel from the session and the settings resolver.
    MasterChangeHistoryDialog dialog = new MasterChangeHistoryDialog(frame, license, environment, settings);

    // reload resets the dialog's model to its first page before the dialog is shown.
    dialog.reload();
    dialog.setVisible(true);
    dialog.dispose();
  }

  @Override
  public boolean isEnabled() {
    return isLicensed();
  }

  private boolean isLicensed() {
    return license.isActive();
  }
}
