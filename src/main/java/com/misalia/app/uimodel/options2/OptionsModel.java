/*
 * Editor model for a project's options. reset loads them with LoadOptionsTask; applyChange sends
 * the current Options through ApplyOptionsTask and keeps the Options it returns. Both then clear
 * the dirty flag. The value property edits currentTask through OptionTextBinding, so reset must
 * have run before the text is read. refreshState just calls reset.
 */
package com.misalia.app.uimodel.options2;

import com.misalia.app.common.binding.Condition;
import com.misalia.app.common.binding.ReadyState;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.model.core.project.Options;
import com.misalia.app.model.core.project.Project;
import com.misalia.app.request.tasks.general.ApplyOptionsTask;
import com.misalia.app.request.tasks.general.LoadOptionsTask;
import com.misalia.app.uimodel.editor.EditorModel;
import com.misalia.client.session.TaskFactory;

public final class OptionsModel extends EditorModel {

  private final TaskFactory app;
  private final Project project;

  private final ReadyState monitor = new ReadyState();

  private final ValueSource<String> valueProperty;

  /**
   * Null until reset or applyChange stores a result.
   */
  Options currentTask;

  public OptionsModel(TaskFactory app, Project project, Condition editable) {
    super(editable);
    this.valueProperty = (ValueSource) new OptionTextBinding(this, this);

    this.app = app;
    this.project = project;
    setUp();
    register(monitor);
  }

  public ValueSource<String> getValueProperty() {
    return valueProperty;
  }


  public void reset() {
    LoadOptionsTask task = new LoadOptionsTask(project);
    LoadOptionsTask loaded = app.execute(task);
    currentTask = loaded.getResult();
    setUp();
    setDirty(false);
  }

  @Override
  public void applyChange(boolean confirm) {
    // The confirm flag is passed to ApplyOptionsTask unchanged.
    ApplyOptionsTask task = new ApplyOptionsTask(project, currentTask, confirm);
    ApplyOptionsTask applied = app.execute(task);
    // Replacing currentTask with the returned Options means later edits start from the applied
    // state.
    currentTask = applied.getResult();
    setUp();
    setDirty(false);
  }

  private void setUp() {
  }

  /** Loads the model anew, as the Manager model ({@code ViewManager}) asks. */
  public void refreshState() {
    reset();
  }
}
