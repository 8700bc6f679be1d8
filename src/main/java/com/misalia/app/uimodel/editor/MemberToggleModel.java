package com.misalia.app.uimodel.editor;

import com.misalia.app.common.binding.AbstractToggleModel;
import com.misalia.app.common.model.SettingsModel;

/**
 * Member table selection toggle.
 */
class MemberToggleModel
    extends AbstractToggleModel {
    /**
     * The member table model.
     */
    final MemberTableModel table;


    /**
     * Create a default selection model.
     *
     * @param table the target member table.
     * @param parent parent model.
     */
    MemberToggleModel(MemberTableModel table, SettingsModel parent) {
        super(parent);
        this.table = table;
    }


    @Override
    public boolean isSelected() {
        return this.table.includeAll;
    }

    @Override
    public void setSelected(boolean selected) {
        // Only the flag is stored here. The member table factory includes the flag in its key, and
        // that is how the table follows the toggle.
        this.table.includeAll = selected;
    }

}
