package com.misalia.app.swing.docdesign;

import com.misalia.app.common.domain.ListSpecMethod;
import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.model.member.DimensionInfo;
import com.misalia.app.common.model.member.MemberListBuilder;
import com.misalia.app.swing.dimension.MemberListDialogAction;
import com.misalia.basis.label.Label;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.view.ViewContext;

import javax.swing.JFrame;

/**
 * Action behind the "show member list" button. It reads the owner's model on every call instead of
 * caching values.
 */
class DimensionListAdapter extends MemberListDialogAction {
    final ListSpecPanel owner;

    public DimensionListAdapter(ListSpecPanel owner, JFrame frame, BundleLoader resources,
            ViewContext context) {
        super(frame, resources, context);
        this.owner = owner;
    }

    @Override
    public boolean isActionEnabled() {
        // A null value or one that is not a dimension fails the instanceof test, so the action is
        // simply disabled.
        Object element = owner.uiModel.getLedgerItems().getSelected();
        if (!(element instanceof Dimension2)) {
            return false;
        }
        Dimension2 ledger = (Dimension2) element;
        // The cast to Object fixes at compile time which Label.of overload is chosen.
        Label columnName = Label.of((Object) owner.uiModel.getColumnItems().getSelected());
        // Enabled only for the DEFINED_LIST method, and only when the dimension has a member list
        // rule for the selected column.
        return owner.uiModel.getSelectionItems().getSelected() == ListSpecMethod.DEFINED_LIST && ledger != null
                && ledger.findRule(columnName) != null;
    }

    @Override
    public DimensionInfo getMember() {
        // Returns null when no ledger is selected. A value that is not a Dimension throws
        // ClassCastException.
        Dimension2 ledger = (Dimension2) owner.uiModel.getLedgerItems().getSelected();
        return ledger == null ? null : new DimensionInfo(ledger);
    }

    /**
     * Retrieves the builder for the member on which to display the list.
     * 
     * @return the builder of the selected dimension
     */
    @Override
    public MemberListBuilder getMemberBuilder() {
        // Unlike isActionEnabled, this throws when the ledger is not a Dimension. It is meant to
        // be called only while the action is enabled.
        Object element = owner.uiModel.getLedgerItems().getSelected();
        if (!(element instanceof Dimension2)) {
            throw new IllegalStateException("Not a dimension!");
        }
        Dimension2 ledger = (Dimension2) element;
        return ledger.findRule(Label.of((Object) owner.uiModel.getColumnItems().getSelected()));
    }
}
