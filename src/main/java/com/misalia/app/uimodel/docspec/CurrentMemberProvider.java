/*
 * Supplies a tree of the axis that the selected member spec belongs to, and uses the selected
 * member as the source. When no member is selected, or the member's dimension name has no matching
 * axis in the registry, a placeholder tree is returned instead of an axis tree.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.model.PlaceholderTreeModel;
import com.misalia.app.common.ui.TreeModelProvider;
import com.misalia.app.common.model.TreeProvider;
import com.misalia.app.common.olap.AxisTreeModel;
import com.misalia.app.common.olap.meta.AxisDefinition;
import com.misalia.app.common.spec.MemberSpec;

class CurrentMemberProvider implements TreeProvider {

    final LedgerRegistry document;

    final DocumentSpecModel2 owner;

    CurrentMemberProvider(DocumentSpecModel2 owner, LedgerRegistry aDocument) {
        this.owner = owner;
        document = aDocument;
    }

    @Override
    public Object getSource() {
        return owner.getSelectedMember();
    }

    @Override
    public TreeModelProvider createTreeModel() {
        final MemberSpec theMember = owner.getSelectedMember();
        if (theMember == null) {
            return new PlaceholderTreeModel("dummy");
        }
        final AxisDefinition theAxis =
            document.findAxis(
                theMember.getDimensionName(),
                false);
        // A member whose dimension does not resolve to an axis gets the same placeholder as having
        // no selection.
        if (theAxis == null) {
            return new PlaceholderTreeModel("dummy");
        }
        return new AxisTreeModel(theAxis);
    }
}
