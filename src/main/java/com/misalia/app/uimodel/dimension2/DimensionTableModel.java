/*
 * Four-column table model over a dimension's usages: the dimension, its mandatory value, the used
 * flag and the base reference, with column names and types taken from DimensionModel. Only the
 * used and base columns can be edited, and only when the model was built with the editable flag
 * set. Edits write to the usage row and mark the owning DimensionModel modified.
 */
package com.misalia.app.uimodel.dimension2;

import com.misalia.app.common.ui.ColumnTableModel;
import com.misalia.app.domain.ledger.model.DimensionUsage;
import com.misalia.basis.model.types.Reference;

final class DimensionTableModel extends ColumnTableModel<DimensionUsage> {

    final DimensionModel owner;
    /**
     * Fixed at construction from the owner's editability, so a model built while read-only stays
     * read-only.
     */
    private final boolean mandatoryView;

    DimensionTableModel(final DimensionModel owner, final boolean isMandatory) {
        super(DimensionModel.NAMES, DimensionModel.TYPES);
        this.owner = owner;
        this.mandatoryView = isMandatory;
    }

    @Override
    public boolean isCellEditable(final DimensionUsage row, final int column) {
        if (column == 0) {
            return false;
        }
        if (column == 1) {
            return false;
        }
        if (column == 2) {
            // The used flag is editable only for usages that are not required; for example, an
            // editable view with a required row returns false.
            return this.mandatoryView && !row.isRequired();
        }
        if (column == 3) {
            return this.mandatoryView && row.isBaseEditable();
        }
        return false;
    }

    @Override
    public Object getCell(final DimensionUsage row, final int column) {
        if (column == 0) {
            return row.getDimension();
        }
        if (column == 1) {
            return row.getMandatory();
        }
        if (column == 2) {
            return row.getUsed();
        }
        if (column == 3) {
            return row.getBase();
        }
        return null;
    }

    @Override
    public void setCell(final DimensionUsage row, final int column, final Object value) {
        if (column == 0) {
            return;
        }
        if (column == 1) {
            return;
        }
        if (column == 2) {
            // Null or non-Boolean values are dropped without marking the owner modified.
            if (value == null) {
                return;
            }
            if (!(value instanceof Boolean)) {
                return;
            }
            row.setUsed((Boolean)(value));
            this.owner.markModified();
            return;
        }
        if (column == 3) {
            // Unlike the used column, this column accepts null, which clears the base.
            if (value == null) {
                row.setBase((Reference)(null));
            } else {
                if (!(value instanceof Reference)) {
                    return;
                }
                row.setBase((Reference) value);
            }
            this.owner.markModified();
            return;
        }
    }
}
