/*
 * Two-way string binding of the edited record's date. A read gives the date's toString, or null
 * while the editor holds no record. A write parses the text with LabelFormatter, stores it in the
 * record and reports the edit.
 */
package com.misalia.app.uimodel.display;

import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.ui.StringProperty;
import com.misalia.app.common.format.LabelFormatter;

/**
 * Date
 *
 */
class DateProperty extends StringProperty<String> {
    final RecordEditorViewModel owner;

    /**
     * Constructor
     *
     * @param viewModel view model
     * @param owner property owner
     */
    protected DateProperty(RecordEditorViewModel viewModel, PropertyOwner owner) {
        super(owner);

        this.owner = viewModel;
    }

    @Override
    public void setValue(final String label) {
        // Needs a loaded record, and the text must be in a form LabelFormatter.parse accepts.
        owner.record.setDate(LabelFormatter.parse(label));
        // Marks the editor dirty and notifies, as every edit of a record property does.
        owner.onEdited();
    }

    public String get() {
        if (owner.record == null) {
            return null;
        }
        return owner.record.getDate().toString();
    }

    public String getValue() {
        return get();
    }
}
