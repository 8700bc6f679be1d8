package com.misalia.app.common.dimension;

import com.misalia.app.common.master.AttributeSetter;
import com.misalia.app.common.master.ChangeRecorder;
import com.misalia.app.common.master.ObjectNode;
import com.misalia.app.common.master.Operation;
import com.misalia.basis.property.Property;
import com.misalia.basis.property.ValueDefinition;

/**
 * Writes the rows of the changed properties and value definitions of a dimension's property
 * list. The list itself has no row of its own.
 */
final class PropertyStructResolver extends ChangeRecorder<Object> {

    @Override
    public void onChange(ObjectNode p, Operation action, Object value, AttributeSetter valueSetter) {
        if (value instanceof Property) {
            Dimension2.writePropertyRow(p, action, (Property) value, valueSetter);
        } else if (value instanceof ValueDefinition) {
            Dimension2.writeValueDefRow(p, action, (ValueDefinition) value, valueSetter);
        }
    }
}
