/*
 * Choice binding whose selection model is supplied by the caller; it is enabled only while the
 * owning UnitFormatModel is editable and holds a format.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.ChoiceProperty;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.ui.SelectionModel;

class CustomFormatModel extends ChoiceProperty {
    
    final UnitFormatModel owner;

    CustomFormatModel(UnitFormatModel owner, PropertyOwner context, SelectionModel source) {
        super(context, source);
        this.owner = owner;
    }

    @Override
    public boolean isEnabled() {
        return this.owner.isEditable() && this.owner.hasFormat();
    }
    
}
