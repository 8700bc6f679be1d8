/*
 * Shows task progress in a MessageDialog that stays open while any task is running, counting
 * overlapping tasks in activeCount. A start with the count at zero disposes a closable leftover
 * dialog, creates a new one and schedules it to be shown; later starts only raise the count. Every
 * message is logged, and it is forwarded only to a current dialog that cannot yet close. When a
 * finish brings the count back to zero, the dialog is detached and CloseMessageDialogTask is
 * scheduled.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.layout.form.FormLayouts;
import com.misalia.app.uimodel.editor.LogModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.tasks.TaskLogging;
import com.misalia.basis.tasks.TaskMessage;
import com.misalia.basis.tasks.TaskService;

import javax.swing.JFrame;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class MessageDialogTaskService implements TaskService {
  private static final Log LOG = LogFactory.getLog(MessageDialogTaskService.class);

  final JFrame frame;
  private final LocaleContext locale;
  /**
   * May still be null; each new dialog receives whatever value this holds when taskStarted creates
   * it.
   */
  private SettingsModel settings;

  private MessageDialog dialog = null;
  private int activeCount;

  public MessageDialogTaskService(final JFrame frame, final LocaleContext locale) {
    this.frame = frame;
    this.locale = locale;
  }

  /**
   * Synchronised so that show, which is not synchronised itself, reads the dialog reference under
   * the service lock.
   */
  private synchronized MessageDialog currentDialog() {
    return this.dialog;
  }

  private synchronized void setDialog(final MessageDialog dialog) {
    this.dialog = dialog;
  }

  public void setSettings(final SettingsModel settings) {
    this.settings = settings;
  }

  @Override
  public synchronized void taskStarted() {
    if (this.activeCount == 0) {

      final MessageDialog currentDialog = this.currentDialog();

      // A leftover dialog that cannot close is kept, and it is simply replaced as the current
      // dialog.
      if ((currentDialog != null) && currentDialog.canClose()) {
        this.setDialog(null);
        currentDialog.dispose();
      }

      final MessageDialog dialog = new MessageDialog(this.frame, this.settings, this.locale, false);
      this.setDialog(dialog);

      runOnEdt(new ShowMessageDialogTask(this, dialog));
    }

    ++this.activeCount;
  }

  @Override
  public void show(final TaskMessage message) {
    TaskLogging.log(LOG, message, this.locale.getLocale());

    final MessageDialog dialog = this.currentDialog();

    // Messages that arrive with no dialog, or after the dialog can close, are only logged.
    if ((dialog != null) && !dialog.canClose()) {
      dialog.getModel().show(message);
    }
  }

  @Override
  public synchronized void taskFinished() {
    // Pairs with taskStarted. With two tasks running the count goes from 2 to 1 without touching
    // the dialog, and from 1 to 0 the dialog is closed.
    --this.activeCount;

    if (this.activeCount == 0) {
      final MessageDialog dialog = this.currentDialog();

      if (dialog == null) {
        return;
      }

      // The dialog is detached before the close is scheduled, so a task starting meanwhile creates
      // a new dialog instead of reusing this one.
      this.setDialog(null);

      runOnEdt(new CloseMessageDialogTask(this, dialog));
    }
  }

  private static void runOnEdt(final Runnable task) {
    FormLayouts.runInUiThread(task);
  }
}
