package com.misalia.app.uimodel.editor;

import com.misalia.app.common.model.ExecuteWizardPage;
import com.misalia.app.common.model.TextValue;
import com.misalia.app.common.model.ValueModel;

/**
 * Create a model of available members for a selected
 * dimension in the member table.
 */
class MemberValueFactory
    implements ExecuteWizardPage {
    /**
     * Shared member table model.
     */
    final MemberTableModel table;
    /**
     * Shared dimension model.
     */
    final DimensionModel model;


    /**
     * Create a model description factory.
     *
     * @param table container of the target table model.
     * @param model container of the dimension model.
     */
    MemberValueFactory(MemberTableModel table, DimensionModel model) {
        this.table = table;
        this.model = model;
    }


    /**
     * Keyed on the selected member only.
     */
    public Object getKey() {
        return this.table.getSelectedMember();
    }

    /**
     * An inactive dimension or a missing selection yields an empty text value instead of null, so
     * callers always get a model.
     */
    public ValueModel create() {
        // no selection if dimension is not active
        if (!this.model.isActive()) {
            return new TextValue("");
        }
        // no selection if no dimension member is selected.
        if (this.table.getSelectedMember() == null) {
            return new TextValue("");
        }
        return this.model.getValues(this.table.getSelectedMember().label());
    }

}
