/*
 * Read-only text of the picker's selected record content. Each read goes back to the picker, so
 * the value follows setSelectedRecord without being set itself. It is null while nothing is
 * selected.
 */
package com.misalia.app.uimodel.display;

import com.misalia.app.common.ui.ComputedStringProperty;

/**
 * Content Property
 */
class ListContentProperty extends ComputedStringProperty<String> {
    final RecordPickerViewModel owner;

    /**
     * Constructor
     *
     * @param owner picker view model
     */
    ListContentProperty(RecordPickerViewModel owner) {
        super();
        this.owner = owner;
    }

    public String getValue() {
        return get();
    }

    public String get() {
        if (owner.getSelectedRecord() == null) {
            return null;
        }
        return owner.getSelectedRecord().getContent().toString();
    }
}
