/*
 * Label value whose getText reads the status text from the owning panel's dataSource on every
 * call; getValue returns the same text.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.ui.LabelValue;

class SummaryValue extends LabelValue<String> {
    final DocumentPanel owner;

    SummaryValue(DocumentPanel owner) {
        super();
        this.owner = owner;
    }

    public String getText() {
        return owner.dataSource.getStatus();
    }

    public Object getValue() {
        return getText();
    }
}
