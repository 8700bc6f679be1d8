package com.misalia.app.service.remote.task;

import com.misalia.app.api.model.submission.PackageId;
import com.misalia.app.api.model.submission.WorkspaceId;
import com.misalia.app.domain.model.contrib.ActionEntry;
import com.misalia.app.domain.model.contrib.PackageRecord;
import com.misalia.app.form.task.BlankActionHistories;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.DelegatingJob;
import com.misalia.basis.text.locale.LocalizedTexts;

import java.util.List;

/**
 * The action history of a package of a workspace, as the contributor's workspace shows it when the
 * whole package is selected: the server runs {@link BlankActionHistories}, and the client reads
 * its entries.
 */
public class ActionHistoryTask extends DelegatingJob<BlankActionHistories> {
  private static final long serialVersionUID = 1L;

  private final String key;

  public ActionHistoryTask(final RecordRepository context, final WorkspaceId workspaceId,
      final PackageRecord selectedPackage) {
    super(new BlankActionHistories(context, workspaceId, (PackageId) selectedPackage));
    this.key = context + "," + workspaceId + "," + selectedPackage;
  }

  /** The actions taken on the package, oldest first; null before the server has run the task. */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public List<ActionEntry> getEntries() {
    return (List) command.getHistories();
  }

  @Override
  protected LocalizedText getTitle() {
    return LocalizedTexts.of(new String[][] {
        {"en", "Retrieve Blank Action Histories"},
        {"ja", "空白のアクション履歴取得"}
    });
  }

  @Override
  protected String getKey() {
    return key;
  }
}
