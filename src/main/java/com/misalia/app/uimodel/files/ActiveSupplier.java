/*
 * Exposes the manager model's design-node selection as a Boolean supplier; unlike ActiveRule, it
 * ignores the locked state.
 */
package com.misalia.app.uimodel.files;

import com.misalia.basis.util.codec.Supplier;

/**
 * 提供是否选中了设计节点的布尔值.
 */
class ActiveSupplier implements Supplier<Boolean> {
    final FileManagerModel model;

    ActiveSupplier(FileManagerModel model) { this.model = model; }

    public Boolean isActive() {
        return model.isDesignSelected();
    }

    @Override
    public Boolean get() {
        return isActive();
    }
}
