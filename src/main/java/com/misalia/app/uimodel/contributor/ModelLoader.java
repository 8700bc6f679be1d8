/*
 * Supplies the submission table. Rows are the owner's packageEntries, and columns come from a
 * SubmissionTableModel over workspaceInfo. getKey returns that same packageEntries object.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.TableDataSource;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.basis.ui.Displayable;

class ModelLoader implements ValueSource<Displayable>
{
  private final ModelProvider parent;

  ModelLoader(ModelProvider parent)
  {
    this.parent = parent;
  }

  public Object getKey()
  {
    return this.parent.owner.packageEntries;
  }

  public DataSource<Displayable> createSource()
  {
    return new TableDataSource(this.parent.owner, this.parent.owner.packageEntries,
                               new SubmissionTableModel(this.parent.owner.workspaceInfo), null);
  }
}
