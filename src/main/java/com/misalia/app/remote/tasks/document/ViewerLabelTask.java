package com.misalia.app.remote.tasks.document;

import com.misalia.app.api.core.model.Edition;
import com.misalia.app.api.model.submission.WorkspaceId;
import com.misalia.app.form.task.RetrieveWorkspaceInformation;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.label.Label;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.DelegatingJob;
import com.misalia.basis.text.locale.LocalizedTexts;

/**
 * The workspace of the participant who looks at a workbook, as its parameters show it: its
 * edition's label and text ({@link RetrieveWorkspaceInformation}).
 */
public class ViewerLabelTask extends DelegatingJob<RetrieveWorkspaceInformation> {
  private static final long serialVersionUID = 1L;

  private Label labelKey;
  private String description;

  public ViewerLabelTask(final WorkspaceId workspace) {
    super(new RetrieveWorkspaceInformation(workspace));
  }

  @Override
  public void execute(final CommandContext context) {
    super.execute(context);
    final Edition edition = command.getWorkspace();
    labelKey = Label.of(edition);
    description = String.valueOf(edition);
  }

  /** The label of the workspace's edition. */
  public Label getLabelKey() {
    return labelKey;
  }

  /** The text of the workspace's edition. */
  public LocalizedText getDescription() {
    final String text = description;
    return locale -> text;
  }

  @Override
  protected LocalizedText getTitle() {
    return LocalizedTexts.of(new String[][] {{"en", "Retrieve Workspace Information"}, {"ja", "ワークスペース情報取得"}});
  }

  @Override
  protected String getKey() {
    return String.valueOf(labelKey);
  }
}
