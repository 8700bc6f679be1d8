package com.misalia.app.uimodel.contributor;

import com.misalia.app.approval.workflow.SubmissionStatus;
import com.misalia.app.common.ui.ColumnTableModel;
import com.misalia.app.domain.model.contrib.PackageItem;
import com.misalia.app.domain.model.contrib.PackageRecord;
import com.misalia.app.domain.model.contrib.WorkspaceInfo;
import com.misalia.app.model.core.workflow.PackageStatus;
import com.misalia.basis.model.data.KeyedValue;

/**
 * Rows are the workspace's packages; column 0 shows the package itself.
 */
final class NameStatusTableModel
  extends ColumnTableModel<KeyedValue<PackageRecord>>
{
  private static final String[] columnNames = { "Name", "Status" };
  private static final Class[] columnClasses = { KeyedValue.class,
                                                 PackageStatus.class };

  private WorkspaceInfo source;

  NameStatusTableModel(WorkspaceInfo source)
  {
    super(columnNames, columnClasses);
    this.source = source;
  }

  @Override
  public Object getColumnValue(KeyedValue<PackageRecord> element, int columnIndex)
  {
    if (columnIndex == 0) {
      return element;
    }
    if (columnIndex == 1) {
      // Status is looked up in the workspaceInfo given at construction, not in the reference.
      return getStatus(element.getValue());
    }
    throw new IllegalArgumentException("Column index : " + columnIndex);
  }

  /** The package's forms, and how many of them the workspace resolves as submitted. */
  private PackageStatus getStatus(PackageRecord record)
  {
    int completed = 0;
    for (PackageItem item : this.source.getItems(record)) {
      if (SubmissionStatus.isSubmitted(this.source.resolve(item.getFormType()))) {
        completed++;
      }
    }
    return new PackageStatus(this.source.getItems(record).size(), completed);
  }
}
