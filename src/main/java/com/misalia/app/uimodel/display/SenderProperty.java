/*
 * String binding of the edited record's sender, stored as typed with no parsing. A read gives null
 * while the editor holds no record. A write needs a record and then reports the edit through
 * onEdited, which marks the editor dirty and notifies.
 */
package com.misalia.app.uimodel.display;

import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.ui.StringProperty;

/**
 * SenderProperty
 *
 */
class SenderProperty extends StringProperty<String> {
    final RecordEditorViewModel owner;

    /**
     * Constructor
     *
     * @param viewModel view model
     * @param owner property owner
     */
    protected SenderProperty(RecordEditorViewModel viewModel, PropertyOwner owner) {
        super(owner);

        this.owner = viewModel;
    }

    @Override
    public void setValue(final String userName) {
        owner.record.setSender(userName);
        owner.onEdited();
    }

    public String getValue() {
        return get();
    }

    public String get() {
        if (owner.record == null) {
            return null;
        }
        // Returned as stored, with no toString call, unlike the other record properties.
        return owner.record.getSender();
    }
}
