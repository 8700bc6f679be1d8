/*
 * Supplies the selectable members of the selected member spec's axis and preselects the member
 * that spec names. The selected member is the source, and the list model is wrapped in an
 * OptionalSelectionModel.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.ListModelProvider;
import com.misalia.app.common.model.OptionalSelectionModel;
import com.misalia.app.common.model.SelectableListModel;
import com.misalia.app.common.model.SelectionSource;
import com.misalia.app.common.olap.meta.AxisDefinition;
import com.misalia.app.common.olap.meta.AxisMember;
import com.misalia.app.common.olap.meta.MemberFlag;
import com.misalia.app.common.spec.MemberSpec;
import com.misalia.core.model.element.Element;
import com.misalia.basis.label.Labeled;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.ListModel;

class FilteredMemberListProvider implements ListModelProvider {

    final DocumentSpecModel2 owner;

    FilteredMemberListProvider(DocumentSpecModel2 owner) {
        this.owner = owner;
    }

    @Override
    public Object getSource() {
        return owner.getSelectedMember();
    }

    @Override
    public ListModel createListModel() {
        final MemberSpec theMember = owner.getSelectedMember();
        final List<AxisMember> theAttributes;
        final Labeled theFilter;
        // With no selected member, the list is empty and nothing is preselected. When the member's
        // axis is not found, the list is empty but the spec's member list is kept as the
        // selection.
        if (theMember == null) {
            theAttributes = Collections.emptyList();
            theFilter = null;
        } else {
            final AxisDefinition theAxis = owner.document.findAxis(
                theMember.getDimensionName(),
                false);
            if (theAxis == null) {
                theAttributes = Collections.emptyList();
                theFilter = theMember.getMemberList();
            } else {
                theAttributes = new ArrayList<AxisMember>();
                // Only members whose flags contain SELECTABLE are listed, in the axis's iteration
                // order. For example, members X (selectable), Y (not selectable) and Z
                // (selectable) give the list X, Z.
                final Iterator<AxisMember> theIterator = theAxis.getMembers().iterator();
                while (theIterator.hasNext()) {
                    final AxisMember theMember2 = theIterator.next();
                    if (theMember2.getFlags().contains(MemberFlag.SELECTABLE)) {
                        theAttributes.add(theMember2);
                    }
                }
                // The spec's member is searched for only among the selectable members collected
                // above, not among every member of the axis.
                theFilter =
                    Element.find(
                        theAttributes,
                        theMember.getMember());
            }
        }
        return new OptionalSelectionModel((SelectionSource)new SelectableListModel(owner, theAttributes, theFilter));
    }
}
