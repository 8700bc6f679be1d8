package com.misalia.app.service.remote.task;

import com.misalia.app.api.model.submission.PackageId;
import com.misalia.app.api.model.submission.WorkspaceId;
import com.misalia.app.common.submit.SubmitOptions;
import com.misalia.app.domain.model.contrib.PackageRecord;
import com.misalia.app.domain.model.contrib.SubmissionResult;
import com.misalia.app.form.task.ValidatePackageCommand;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.CommandStep;
import com.misalia.basis.server.SteppedCommand;
import com.misalia.basis.text.locale.LocalizedTexts;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.Lock;

/**
 * The contributor's check of a package before it is saved or submitted: the server runs the
 * package validation ({@link ValidatePackageCommand}) in its steps, and the client reads each issue
 * found as a result.
 */
public class ContribSubmissionTask extends SteppedCommand {
  private static final long serialVersionUID = 1L;

  private final ValidatePackageCommand check;
  private final String key;

  /**
   * @param context the application
   * @param workspaceId the workspace whose package is checked
   * @param selectedPackage the package
   * @param viewerWorkspaceId the workspace where the client keeps the data the check is for
   * @param options how the package is to be submitted; the check takes none
   * @param trial whether any issue fails the check, not only an error
   */
  public ContribSubmissionTask(final RecordRepository context, final WorkspaceId workspaceId,
      final PackageRecord selectedPackage, final WorkspaceId viewerWorkspaceId, final Locale locale,
      final SubmitOptions options, final boolean trial) {
    this.check = new ValidatePackageCommand(context, workspaceId, (PackageId) selectedPackage, viewerWorkspaceId,
        locale, null, trial);
    this.key = context + "," + workspaceId + "," + selectedPackage + "," + viewerWorkspaceId;
  }

  @Override
  public List<Lock> getLocks() {
    return check.getLocks();
  }

  @Override
  public boolean isRetryable() {
    return check.isRetryable();
  }

  @Override
  public CommandStep createStep() {
    return check.createStep();
  }

  /** The issues found; null until the server has run the check. */
  public SubmissionResult getResult() {
    return check.getResult();
  }

  @Override
  protected LocalizedText getTitle() {
    return LocalizedTexts.of(new String[][] {
        {"en", "Validate Package"},
        {"ja", "パッケージ検証"}
    });
  }

  @Override
  protected String getKey() {
    return key;
  }
}
