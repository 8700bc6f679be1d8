/*
 * Gives the contributor panel's table both a state snapshot and a model builder. getState returns
 * a map with the panel's contributor records under "LINES" and the current choice's action under
 * "ACTION". createModel builds a RecordTableModel over those records, then restores the host's
 * request, config and form values. The factory's owner is reached through the
 * ContributorTableFactory passed in.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.binding.RecordTableModel;
import com.misalia.app.common.ui.StatefulTableModel;
import com.misalia.app.common.ui.TableStateSource;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.domain.model.workspace.Workspace;

import java.util.HashMap;
import java.util.Map;

class ContributorSnapshotFactory implements TableStateSource<Object> {
  final ContributorTableFactory factory;

  ContributorSnapshotFactory(ContributorTableFactory factory) {
    this.factory = factory;
  }

  public Object getState() {
    Map<String, Object> state = new HashMap<>();
    state.put("LINES", factory.owner.contributorRecords);
    state.put("ACTION", factory.owner.choiceHolder.getValue().getAction());

    return state;
  }

  public StatefulTableModel<Object> createModel() {
    // Building the table model changes the panel's selection; it is restored afterwards.
    ParticipantId contributorLedger0 = factory.owner.panelHost.getSelectedRequest();
    Workspace workspace0 = factory.owner.panelHost.getSelectedConfig();
    Map state0 = factory.owner.panelHost.formValues;

    StatefulTableModel table = (StatefulTableModel) new RecordTableModel(factory.owner,
        factory.owner.contributorRecords,
        new ParticipantGridModel(factory.owner, factory.owner.getCurrentChoice(),
            factory.owner.selectedRecords),
        new ContributorSnapshotRows(this));

    factory.owner.panelHost.setSelectedRequest(contributorLedger0);
    factory.owner.panelHost.setSelectedConfig(workspace0);
    table.setSelection(factory.owner.findFirstUnselectedRecord());
    table.setState(state0);
    return table;
  }
}
