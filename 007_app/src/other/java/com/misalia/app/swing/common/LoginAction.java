/*
 * Opens the authorizing dialog to log in, with the frame held in its waiting state only while the
 * dialog is constructed. After a successful login it does one of two things. On the first success
 * with no application info loaded, it schedules the app-selection command. Otherwise it iconifies
 * and then maximises the frame. The action is available only when the model is unlocked and the
 * model source is active.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.model.ActionBase;
import com.misalia.app.common.action.ActionButtonAdapter;
import com.misalia.app.common.layout.form.FormLayouts;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.app.uimodel.editor.ModelSource;
import com.misalia.basis.i18n.locale.LocaleContext;

import java.awt.Container;
import java.awt.Frame;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public final class LoginAction extends ActionBase {
  private final JFrame frame;
  private final ApplicationModel model;
  private final LocaleContext locale;
  /**
   * True until the first successful login; it selects the app-selection path only once.
   */
  private boolean initial;
  private final ModelSource source;

  public LoginAction(final JFrame frame, final ApplicationModel model, final ModelSource source, final LocaleContext locale) {
    this.frame = frame;
    this.model = model;
    this.locale = locale;
    this.source = source;
    this.initial = true;
  }

  @Override
  public void perform() {
    FormLayouts.startWaiting((Container) this.frame);
    final AuthorizingDialog dialog;

    try {
      dialog = new AuthorizingDialog(this.frame, this.source, this.model.getTitle(), this.locale);
    } finally {
      FormLayouts.stopWaiting(this.frame);
    }

    dialog.setVisible(true);
    dialog.dispose();

    if (dialog.isSucceeded()) {
      if ((this.model.getApplicationInfo() == null) && this.initial) {
        // invokeLater runs the selection after the current event is handled, and the command runs
        // only if its canExecute holds at that moment.
        SwingUtilities.invokeLater(() -> {
          final SelectAppCommand command = new SelectAppCommand(this.frame, this.model, this.locale);

          if (command.canExecute()) {
            new ActionButtonAdapter(this.frame, command).execute();
          }
        });
      } else {
        // Iconifying and then maximising takes the frame through both states, leaving it
        // maximised.
        this.frame.setExtendedState(Frame.ICONIFIED);
        this.frame.setExtendedState(Frame.MAXIMIZED_BOTH);
      }

      // Cleared only on success, so a failed or cancelled login keeps the first-login path
      // available.
      this.initial = false;
    }
  }

  @Override
  public boolean canExecute() {
    // A locked model disables login regardless of the source state.
    if (this.model.isLocked()) {
      return false;
    }

    return this.source.isActive();
  }
}
