/*
 * Supplies the member lists of the selected member spec's axis and preselects the one that spec
 * names. The selected member is the source, so the list follows the member table selection.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.ListModelProvider;
import com.misalia.app.common.model.SelectableListModel;
import com.misalia.app.common.olap.meta.AxisDefinition;
import com.misalia.app.common.spec.MemberSpec;
import com.misalia.core.model.element.Element;
import com.misalia.basis.label.Labeled;

import java.util.Collections;
import java.util.List;

import javax.swing.ListModel;

class DimensionMemberListProvider implements ListModelProvider {

    final DocumentSpecModel2 owner;

    DimensionMemberListProvider(DocumentSpecModel2 owner) {
        this.owner = owner;
    }

    @Override
    public Object getSource() {
        return owner.getSelectedMember();
    }

    @Override
    public ListModel createListModel() {
        final MemberSpec theMember = owner.getSelectedMember();
        final List theAttributes;
        final Labeled theMemberOnAxis;
        // There are three cases. With no selected member, the list is empty and nothing is
        // preselected. When the member's axis is not found, the list is empty but the spec's own
        // member list is kept as the selection. Otherwise the axis's member lists are shown, and
        // the spec's member list is looked up among them for the preselection.
        if (theMember == null) {
            theAttributes = Collections.emptyList();
            theMemberOnAxis = null;
        } else {
            final AxisDefinition theAxis =
                owner.document.findAxis(
                    theMember.getDimensionName(),
                    false);
            if (theAxis == null) {
                theAttributes = Collections.emptyList();
                theMemberOnAxis = theMember.getMemberList();
            } else {
                theAttributes = theAxis.getMemberLists();
                theMemberOnAxis =
                    Element.find(
                        theAttributes,
                        theMember.getMemberList());
            }
        }
        return new SelectableListModel(owner, theAttributes,
            theMemberOnAxis);
    }
};
