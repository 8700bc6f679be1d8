/*
 * Supplies the owner's translation tables as a list that follows the selected member spec,
 * preselects the table that spec names, and wraps the list in an OptionalSelectionModel.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.ListModelProvider;
import com.misalia.app.common.model.OptionalSelectionModel;
import com.misalia.app.common.model.SelectableListModel;
import com.misalia.app.common.model.SelectionSource;
import com.misalia.app.common.spec.MemberSpec;
import com.misalia.core.model.element.Element;
import com.misalia.basis.label.Labeled;

import javax.swing.ListModel;

class TranslationListProvider implements ListModelProvider {

    final DocumentSpecModel2 owner;

    TranslationListProvider(DocumentSpecModel2 owner) {
        this.owner = owner;
    }

    @Override
    public Object getSource() {
        return owner.getSelectedMember();
    }

    @Override
    public ListModel createListModel() {
        final MemberSpec theMember = owner.getSelectedMember();
        // With no selected member, nothing is preselected. The items are the same for every
        // member; only the preselection changes.
        final Labeled theMemberOnAxis =
            theMember == null ? null
                : Element.find(
                    owner.dimensions,
                    theMember.getTranslationTable());
        return new OptionalSelectionModel(
            (SelectionSource)new SelectableListModel(owner, owner.dimensions,
                theMemberOnAxis));
    }
}
