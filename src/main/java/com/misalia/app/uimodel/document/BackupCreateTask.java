/*
 * Creates a project synchronously. execute wraps the stored scheme, format, template and path in a
 * CreateProjectTask, runs it through the document's executor and hands the resulting project to
 * the ViewManager's setCreatedProject. DocumentModel.runSave builds this task and starts it as a
 * Job.
 */
package com.misalia.app.uimodel.document;

import com.misalia.app.common.model.ActionBase;
import com.misalia.app.model.core.project.ProjectTemplate;
import com.misalia.app.request.tasks.project.CreateProjectTask;
import com.misalia.basis.util.codec.OptionalValue;
import com.misalia.basis.locale.label.LabelFormat;
import com.misalia.basis.locale.label.LabelScheme;

class BackupCreateTask extends ActionBase {

  final DocumentModel document;
  final LabelScheme scheme;
  final LabelFormat format;
  final ProjectTemplate model;
  final String path;

  BackupCreateTask(
      DocumentModel owner, LabelScheme scheme, LabelFormat format,
      ProjectTemplate model, String defFileName) {
    super();
    this.document = owner;
    this.scheme = scheme;
    this.format = format;
    this.model = model;
    this.path = defFileName;
  }

  public void execute() {

    CreateProjectTask task = new CreateProjectTask(
            scheme, format, model, OptionalValue.of(path));
    // The executor returns the finished task, so the result is read from the returned instance and
    // not from the one built above.
    task = document.getExecutor().execute(task);
    document.owner.setCreatedProject(task.getResult().getProject());
  }
}
