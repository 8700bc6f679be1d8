/*
 * Supplies the owning panel's current value by asking its main table on every call; nothing is
 * cached.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.model.ValueSupplier;

class ModelValueSupplier implements ValueSupplier<Object> {
    final DocumentPanel owner;

    ModelValueSupplier(DocumentPanel owner) {
        this.owner = owner;
    }

    @Override
    public Object getValue() {
        return owner.mainTable.getValue();
    }
}
