package com.misalia.app.swing.docdesign;

import com.misalia.app.common.domain.ListSpecMethod;
import com.misalia.app.common.structure.dimension.Dimension;
import com.misalia.app.common.structure.dimension.MemberBuilder;
import com.misalia.app.swing.dimension.MemberListDialogAction;
import com.misalia.framework.core.model.ElementName;
import com.misalia.framework.core.model.ModelElement;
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
        // A null value passes the cast and fails the instanceof test, so the action is simply
        // disabled. A value that is not a ModelElement throws ClassCastException.
        ModelElement element = (ModelElement) owner.uiModel.getLedgerItems().getValue();
        if (!(element instanceof Dimension)) {
            return false;
        }
        Dimension ledger = (Dimension) element;
        // The cast to Object fixes at compile time which ElementName.of overload is chosen.
        ElementName columnName = ElementName.of((Object) owner.uiModel.getColumnItems().getValue());
        // Enabled only for the DEFINED_LIST method, and only when the dimension has a builder for
        // the selected column.
        return owner.uiModel.getSelectionItems().getValue() == ListSpecMethod.DEFINED_LIST && ledger != null
                && ledger.getBuilder(columnName) != null;
    }

    @Override
    public Dimension getMember() {
        // Returns null when no ledger is selected. A value that is not a Dimension throws
        // ClassCastException.
        return (Dimension) owner.uiModel.getLedgerItems().getValue();
    }

    /**
     * Retrieves the builder for the member on which to display the list.
     * 
     * @return the builder of the selected dimension
     */
    @Override
    public MemberBuilder getMemberBuilder() {
        // Unlike isActionEnabled, this throws when the ledger is not a Dimension. It is meant to
        // be called only while the action is enabled.
        ModelElement element = (ModelElement) owner.uiModel.getLedgerItems().getValue();
        if (!(element instanceof Dimension)) {
            throw new IllegalStateException("Not a dimension!");
        }
        Dimension ledger = (Dimension) element;
        return ledger.getBuilder(ElementName.of((Object) owner.uiModel.getColumnItems().getValue()));
    }
}
