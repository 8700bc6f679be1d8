/*
 * Feeds the action-history table from the owner's actionHistory list. Each time a source is built,
 * it moves the owner's selected action to the last entry; an empty list leaves the index at -1.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.TableDataSource;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.domain.model.workflow.ActionRecord;

class RowLoader implements ValueSource<ActionRecord>
{
  private final RowProvider parent;

  RowLoader(RowProvider parent)
  {
    this.parent = parent;
  }

  public Object getKey()
  {
    return this.parent.owner.actionHistory;
  }

  public DataSource<ActionRecord> createSource()
  {
    this.parent.owner.selectedActionIndex = this.parent.owner.actionHistory.size() - 1;
    return new TableDataSource(this.parent.owner, this.parent.owner.actionHistory,
                               new ParticipantTableModel(), null);
  }
}
