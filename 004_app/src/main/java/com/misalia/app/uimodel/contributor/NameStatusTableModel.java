package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.ui.ColumnTableModel;
import com.misalia.app.domain.model.workflow.Contributor;
import com.misalia.app.domain.model.workflow.ContributorStatus;
import com.misalia.app.domain.model.workflow.WorkspaceInfo;
import com.misalia.base.model.dimension.MemberRef;

/**
 * Rows are contributor references; column 0 shows the reference itself.
 */
final class NameStatusTableModel
  extends ColumnTableModel<MemberRef<Contributor>>
{
  private static final String[] columnNames = { "Name", "Status" };
  private static final Class[] columnClasses = { MemberRef.class,
                                                 ContributorStatus.class };

  private WorkspaceInfo source;

  NameStatusTableModel(WorkspaceInfo source)
  {
    super(columnNames, columnClasses);
    this.source = source;
  }

  @Override
  public Object getColumnValue(MemberRef<Contributor> element, int columnIndex)
  {
    if (columnIndex == 0) {
      return element;
    }
    if (columnIndex == 1) {
      // Status is looked up in the workspaceInfo given at construction, not in the reference; the
      // referenced value must be a Contributor for the cast.
      return this.source.getStatus((Contributor)element.getValue());
    }
    throw new IllegalArgumentException("Column index : " + columnIndex);
  }
}
