/*
 * Exposes the model's dimension as the bound value. Tree options are given as its detail only when
 * a dimension exists, otherwise null.
 */
package com.misalia.app.uimodel.transfer;

import com.misalia.app.common.binding.TreeOptions;
import com.misalia.app.common.binding.ValueSource;

class ModelValueSource implements ValueSource {

    final ValueModel owner;

    ModelValueSource(ValueModel owner) {
        this.owner = owner;
    }

    @Override
    public Object getValue() {
        return owner.model.getDimension();
    }

    @Override
    public TreeOptions getDetail() {
        if (owner.model.getDimension() == null) {
            return null;
        } else {
            return owner.model.getTreeOptions();
        }
    }

}
