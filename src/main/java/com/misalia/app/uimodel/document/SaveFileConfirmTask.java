/*
 * Confirm action that holds a scheme, a format and a file. On confirmation it calls
 * FileActions.saveFile, which starts a FileLoadTask for that file. On refusal it throws
 * CancelException with message 009, so the caller sees the cancellation.
 */
package com.misalia.app.uimodel.document;

import java.io.File;

import com.misalia.app.common.binding.ConfirmAction;
import com.misalia.basis.error.CancelException;
import com.misalia.basis.locale.label.LabelFormat;
import com.misalia.basis.locale.label.LabelScheme;

class SaveFileConfirmTask extends ConfirmAction {


  final FileActions owner;
  final LabelScheme scheme;
  final LabelFormat format;
  final File file;

  SaveFileConfirmTask(
      FileActions owner,
      LabelScheme scheme,
      LabelFormat format,
      File file) {
    super();
    this.owner = owner;
    this.scheme = scheme;
    this.format = format;
    this.file = file;
  }

  @Override
  protected void onConfirmed(boolean confirm) {
    if (!confirm) {
      throw new CancelException(ManagerLog.logger.message("009"));
    }
    owner.saveFile(scheme, format, file);
  }
}
