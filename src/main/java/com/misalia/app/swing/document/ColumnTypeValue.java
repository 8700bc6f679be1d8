/*
 * Label value for one column: getText reads the field value at its index from the owning panel's
 * dataSource on every call, and getValue returns the same text.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.ui.LabelValue;

class ColumnTypeValue extends LabelValue<String> {
    final int index;
    final DocumentPanel owner;

    ColumnTypeValue(DocumentPanel owner, int index) {
        super();
        this.owner = owner;
        this.index = index;
    }

    public String getText() {
        return owner.dataSource.getFieldValue(index);
    }

    public Object getValue() {
        return getText();
    }
}
