/*
 * Context that is active only for the DESIGNER role with a design node selected; unlike
 * ActiveRule, it never consults the locked state.
 */
package com.misalia.app.uimodel.files;

import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.domain.model.role.Role;

/**
 * 当前角色为 {@link Role#DESIGNER} 且选中设计节点时处于活动状态的上下文.
 */
class ModeRule extends ModelContext {
    final FileManagerModel model;

    ModeRule(FileManagerModel model) { this.model = model; }

    @Override
    public boolean isActive() {
        if(model.getCurrentRole() != Role.DESIGNER) { return false; }
        return model.isDesignSelected();
    }
}
