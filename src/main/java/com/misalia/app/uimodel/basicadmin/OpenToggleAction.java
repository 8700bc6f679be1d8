/*
 * Toggle bound to the open flag of the scenario panel's loaded settings. Reading or setting it
 * requires load to have set scenario first.
 */
package com.misalia.app.uimodel.basicadmin;

import com.misalia.app.common.binding.BaseModel;
import com.misalia.app.common.binding.BaseToggleModel;

class OpenToggleAction extends BaseToggleModel {
    final ScenarioPanel owner;

    public OpenToggleAction(final ScenarioPanel model, final BaseModel parent) {
        super(parent);
        owner = model;
    }

    @Override
    public boolean isSelected() {
        return owner.scenario.isOpen();
    }

    public void setSelected(final boolean open) {
        owner.scenario.setOpen(open);
    }
}
