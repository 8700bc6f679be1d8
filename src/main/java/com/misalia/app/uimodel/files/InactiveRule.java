package com.misalia.app.uimodel.files;

import com.misalia.app.common.ui.ModelContext;

/**
 * 未锁定且选中的节点不是设计节点时处于活动状态的上下文.
 */
class InactiveRule extends ModelContext {
    final FileManagerModel model;

    InactiveRule(FileManagerModel model) { this.model = model; }

    /**
     * Never active together with ActiveRule: both fail while locked, and otherwise they split on
     * isDesignSelected.
     */
    @Override
    public boolean isActive() {
        // Begin with negation rules.
        if (model.isLocked()) { return false; }

        // Return inverted value - when the selected node is NOT a design thing.
        return !model.isDesignSelected();
    }
}
