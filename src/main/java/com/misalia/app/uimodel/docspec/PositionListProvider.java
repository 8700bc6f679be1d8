/*
 * Builds the position choice list for the member row selected in the owner's member table, and
 * getSource keys the list on that row so it is rebuilt when the selection changes.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.ListModelProvider;
import com.misalia.app.common.model.SelectableListModel;
import com.misalia.app.common.spec.MemberPosition;
import com.misalia.app.common.spec.MemberSpec;

import java.util.Arrays;

import javax.swing.ListModel;

/**
 * Offers every MemberPosition value. The selection is the selected row's position, or nothing when
 * no row is selected.
 */
class PositionListProvider implements ListModelProvider {
    final DocumentSpecModel2 owner;

    PositionListProvider(DocumentSpecModel2 owner) {
        this.owner = owner;
    }

    @Override
    public Object getSource() {
        return owner.getSelectedMember();
    }

    @Override
    public ListModel createListModel() {
        final MemberSpec theMember = owner.getSelectedMember();
        // A null row yields a null selection instead of failing on getPosition.
        final MemberPosition theOrder = theMember == null ? null : theMember.getPosition();
        // values() lists the positions in declaration order.
        return new SelectableListModel(owner, Arrays.asList(MemberPosition.values()),
            theOrder);
    }
}
