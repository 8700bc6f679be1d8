/*
 * Supplies the holder's selected period as display text, converted through the holder's converter.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.framework.ValueSource;

final class PeriodValueSource extends ValueSource {
    final SelectionHolder parent;

    PeriodValueSource(SelectionHolder parent){
        super();
        this.parent = parent;
    }

    @Override
    public Object getValue() {
        // A null period shows "(NONE)" and never reaches the converter.
        if (parent.model.getPeriod() == null) {
            return "(NONE)";
        }

        return parent.converter.convert(parent.model.getPeriod());
    }
}
