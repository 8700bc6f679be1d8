/*
 * Label value for one column: getText reads the field label at its index from the owning panel's
 * dataSource on every call, and getValue returns the same text.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.ui.LabelValue;

class ColumnLabelValue extends LabelValue<String> {
    final int index;
    final DocumentPanel owner;

    ColumnLabelValue(DocumentPanel owner, int index) {
        super();
        this.owner = owner;
        this.index = index;
    }

    public String getText() {
        return owner.dataSource.getFieldLabel(index);
    }

    public Object getValue() {
        return getText();
    }
}
