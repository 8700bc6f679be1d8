/*
 * Read-only sender of the picker's selected record, recomputed on each read. It is null while
 * nothing is selected; otherwise the sender string is returned as it is, with no conversion.
 */
package com.misalia.app.uimodel.display;

import com.misalia.app.common.ui.ComputedStringProperty;

/**
 * リスト送信Property
 */
class ListSenderProperty extends ComputedStringProperty<String> {
    final RecordPickerViewModel owner;

    /**
     * Constructor
     *
     * @param owner picker view model
     */
    ListSenderProperty(RecordPickerViewModel owner) {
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
        return owner.getSelectedRecord().getSender();
    }
}
