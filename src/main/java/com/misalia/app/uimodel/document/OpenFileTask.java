/*
 * Confirm action available only while the manager has a project. Declining throws CancelException
 * with message 009. Confirming asks the provider for a file, passing the manager's scheme; a null
 * file ends the action silently. Otherwise it starts a FileSaveTask with the manager's project,
 * scheme and message listener.
 */
package com.misalia.app.uimodel.document;

import java.io.File;

import com.misalia.app.common.binding.ConfirmAction;
import com.misalia.basis.error.CancelException;
import com.misalia.basis.util.codec.Provider;

/**
 * Asks for a target file and writes the current project to it in the background.
 */
class OpenFileTask extends ConfirmAction {

  final Provider owner;
  final FileActions fileActions;

  OpenFileTask(FileActions fileActions, Provider choice) {
    super();
    this.fileActions = fileActions;
    this.owner = choice;
  }

  @Override
  public boolean canRun() {
    return fileActions.document.hasProject();
  }

  protected void onConfirmed(boolean confirm) {
    if (!confirm) {
      throw new CancelException(ManagerLog.logger.message("009"));
    }
    File file = (File) owner.provide(fileActions.document.getScheme());
    // no file chosen
    if (file == null)
      return;

    FileSaveTask saveTask = new FileSaveTask(
            fileActions, fileActions, fileActions.document.getProject(),
            fileActions.document.getScheme(), file,
            fileActions.document.getMessageListener());
    saveTask.start();
  }
}
