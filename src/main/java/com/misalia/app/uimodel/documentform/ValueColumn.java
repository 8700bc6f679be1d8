/*
 * Table model over ParameterEntry rows, with column names from ParameterPanelModel.parameterNames.
 * Each cell shows the dimension the owner's settings hold for the entry's target reference, or the
 * bare reference when none is found. Setting a cell stores a reference built from the chosen
 * target and refreshes the owner, doing nothing when the reference is unchanged.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.dimension.model.DimensionSpec;
import com.misalia.app.common.settings.ParameterEntry;
import com.misalia.app.common.binding.RowTableModel;
import com.misalia.basis.data.types.Reference;
import com.misalia.basis.data.types.ReferenceTarget;
import com.misalia.basis.util.lang.ObjectUtil;

class ValueColumn extends RowTableModel<ParameterEntry> {
    final ParameterPanelModel owner;

    public ValueColumn(ParameterPanelModel owner) {
        super(ParameterPanelModel.parameterNames);
        this.owner = owner;
    }

    @Override
    public Object getValue(ParameterEntry ref, int row) {
        // The cell value depends only on the entry, not on the row index.
        Reference target = ref.getTarget().getReference();
        DimensionSpec spec = owner.settings.find(target, false);
        return (spec == null)
                ? target
                : spec;
    }

    @Override
    public boolean isEditable(ParameterEntry ref, int column) {
        return true;
    }

    @Override
    public void setValue(ParameterEntry ref, int column, Object value) {
        // The value must be a ReferenceTarget; any other non-null type fails this cast.
        ReferenceTarget target = (ReferenceTarget) value;
        if (ObjectUtil.equal(ref.getTarget().getReference(),
                Reference.of(target))) {
            return; // not changed
        }
        // Writes into the entry's existing target object, then refreshParameter lets the owner
        // react to the changed reference.
        ref.getTarget().setReference(Reference.of(target));
        owner.refreshParameter();
    }

    @Override
    public void refresh() {
        // Refreshing the table delegates to the same owner refresh that setValue uses.
        owner.refreshParameter();
    }
}
