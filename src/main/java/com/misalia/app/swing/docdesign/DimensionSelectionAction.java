/*
 * Adapts ShowMemberListAction to a DimensionListPanel. It takes the member criteria and filter
 * from the panel's list model on every call rather than keeping them.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.member.criteria.FormCell;
import com.misalia.app.common.member.criteria.MemberFilter;
import com.misalia.app.common.types.ListMode;
import com.misalia.app.swing.dimension.ShowMemberListAction;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.basis.model.choice.AppFilter;
import com.misalia.basis.presentation.view.PointOfView;

import javax.swing.JFrame;

class DimensionSelectionAction extends ShowMemberListAction {

    final DimensionListPanel owner;
    
    public DimensionSelectionAction(
        DimensionListPanel owner,
        final JFrame frame, 
        final AppContext resourceSource,
        final PointOfView settings)
    {
        super(frame, resourceSource, settings);
        this.owner = owner;
    }

    /**
     * True only when the selected value is a FormCell, the list mode is DEFINED and the cell
     * yields a filter for the current filter selection; a null value fails the instanceof test and
     * gives false.
     */
    @Override
    public boolean isAvailable() {
        // It is possible for one of the lookup operations to return a null filter.
        if (!(owner.listModel.getSelectedDimension().getValue() instanceof FormCell)) return false;
        FormCell cr = (FormCell)owner.listModel.getSelectedDimension().getValue();
        AppFilter filter = AppFilter.fromValue(owner.listModel.getFilterSelection().getValue());
        return (owner.listModel.getListMode().getValue() == ListMode.DEFINED) && 
            (cr != null) && (cr.lookupFilter(filter) != null);
    }
    
    @Override
    public FormCell getCriteria() {
        // The cast is unchecked: a null value comes back as null, and any other value that is not
        // a FormCell throws ClassCastException.
        FormCell cr = (FormCell)owner.listModel.getSelectedDimension().getValue();
        return cr;
    }

    @Override
    public MemberFilter getSelector() {
        // Unlike isAvailable, this throws instead of returning false, so callers need the first
        // availability test to hold; the filter returned may still be null.
        if (!(owner.listModel.getSelectedDimension().getValue() instanceof FormCell))
            throw new IllegalStateException("Not a dimension!");
        FormCell cr = (FormCell)owner.listModel.getSelectedDimension().getValue();
        AppFilter filter = AppFilter.fromValue(owner.listModel.getFilterSelection().getValue());
        return cr.lookupFilter(filter);
    }
    
}
