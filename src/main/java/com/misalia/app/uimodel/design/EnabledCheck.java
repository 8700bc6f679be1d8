/*
 * Enablement rule that PackageEditModel shares between its route view and its Excel file view. It
 * is on only while the model is finished and a form row is selected.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.common.model.EnablementRule;

class EnabledCheck extends EnablementRule {
    final PackageEditModel owner;

    EnabledCheck( PackageEditModel owner ) {
        this.owner = owner;
    }

    @Override
    public boolean isEnabled() {
        return this.owner.isFinished() && this.owner.getSelectedForm() != null;
    }
}
