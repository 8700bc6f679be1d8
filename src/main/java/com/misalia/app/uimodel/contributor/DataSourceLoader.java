package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.TableDataSource;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.domain.model.contrib.PackageRecord;
import com.misalia.basis.model.data.KeyedValue;

class DataSourceLoader
  implements ValueSource<KeyedValue<PackageRecord>>
{
  private final DataSourceProvider parent;

  DataSourceLoader(DataSourceProvider parent)
  {
    this.parent = parent;
  }

  /**
   * Keyed on the same workspaceInfo object that supplies both the package rows and their
   * statuses.
   */
  public Object getKey()
  {
    return this.parent.owner.workspaceInfo;
  }

  public DataSource<KeyedValue<PackageRecord>> createSource()
  {
    // Rows are the workspace packages, in the order of the package index; the status column reads from this same workspaceInfo.
    return new TableDataSource(this.parent.owner,
                               this.parent.owner.workspaceInfo.getPackages(),
                               new NameStatusTableModel(this.parent.owner.workspaceInfo),
                               null);
  }
}
