/*
 * Supplies the holder's selected process as display text, converted through the holder's
 * converter.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.framework.ValueSource;

final class ProcessValueSource extends ValueSource {
    final SelectionHolder parent;

    ProcessValueSource(SelectionHolder parent){
        super();
        this.parent = parent;
    }

    @Override
    public Object getValue() {
        // A null process shows "(NONE)" and never reaches the converter.
        if (parent.model.getProcess() == null) {
            return "(NONE)";
        }

        return parent.converter.convert(parent.model.getProcess());
    }
}
