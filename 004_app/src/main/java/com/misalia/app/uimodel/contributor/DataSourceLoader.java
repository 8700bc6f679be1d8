package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.TableDataSource;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.domain.model.workflow.Contributor;
import com.misalia.base.model.dimension.MemberRef;

class DataSourceLoader
  implements ValueSource<MemberRef<Contributor>>
{
  private final DataSourceProvider parent;

  DataSourceLoader(DataSourceProvider parent)
  {
    this.parent = parent;
  }

  /**
   * Keyed on the same workspaceInfo object that supplies both the contributor rows and their
   * statuses.
   */
  public Object getKey()
  {
    return this.parent.owner.workspaceInfo;
  }

  public DataSource<MemberRef<Contributor>> createSource()
  {
    // Rows are the workspace contributors; the status column reads from this same workspaceInfo.
    return new TableDataSource(this.parent.owner,
                               this.parent.owner.workspaceInfo.getContributors(),
                               new NameStatusTableModel(this.parent.owner.workspaceInfo),
                               null);
  }
}
