/*
 * Settings model that builds the file actions for a ViewManager. loadFileTask wraps a file-choice
 * provider in an OpenFileTask, which writes the manager's project to the chosen file. saveFileTask
 * wraps a scheme, format and file in a SaveFileConfirmTask whose confirmation calls saveFile.
 * saveFile starts a FileLoadTask that parses the file and hands the project to the manager.
 */
package com.misalia.app.uimodel.document;

import java.io.File;

import com.misalia.app.common.binding.ActionContext;
import com.misalia.app.common.binding.Condition;
import com.misalia.app.common.binding.Handler;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.basis.locale.label.LabelFormat;
import com.misalia.basis.locale.label.LabelScheme;
import com.misalia.basis.util.codec.Provider;

public class FileActions extends SettingsModel {

  final ViewManager document;

  public FileActions(
      ViewManager document,
      Condition editable,
      Handler parent
  ) {
    super(document, editable, parent);
    this.document = document;
  }


  public ActionContext loadFileTask(Provider<File, Object> choice) {
    OpenFileTask model = new OpenFileTask(this, choice);
    return model;
  }


  public ActionContext saveFileTask(
      LabelScheme scheme,
      LabelFormat format,
      File file) {
    SaveFileConfirmTask model = new SaveFileConfirmTask(this, scheme, format, file);
    return model;
  }

  // reads the project from the given file in the background
  public void saveFile(
      LabelScheme scheme,
      LabelFormat format,
      File file) {

    // This model serves as both owner and parent, so the task takes its task factory from here and
    // reports through the manager's message listener.
    FileLoadTask fileLoadTask = new FileLoadTask(
            this, this, file,
            scheme, format, document.getMessageListener());
    fileLoadTask.start();
  }
}
