/*
 * Check box binding over the enabled flag of a ContainerModel's AxisConfig.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.PropertyOwner;

class EnabledModel extends BooleanProperty {
    
    final ContainerModel owner;
    
    public EnabledModel(ContainerModel owner, PropertyOwner parent) {
        super(parent);
        this.owner = owner;
    }
    
    @Override
    public boolean isChecked() {
        // Reads owner.source on every call, so it works even though it is built before source is
        // assigned.
        return this.owner.source.isEnabled();
    }
    
    @Override
    public void setChecked(boolean value) {
        this.owner.source.setEnabled(value);
    }
    
}
