/*
 * Label value whose getText reads the title from the owning panel's dataSource on every call;
 * getValue returns the same text.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.ui.LabelValue;

class TitleValue extends LabelValue<String> {
    final DocumentPanel owner;

    TitleValue(DocumentPanel owner) {
        super();
        this.owner = owner;
    }

    public String getText() {
        return owner.dataSource.getTitle();
    }

    public Object getValue() {
        return getText();
    }
}
