/*
 * Restricts the notice dialog inherited from NoticeAction to times when the host's settings are
 * loaded and the execution notice setting is selected. What runs on perform comes unchanged from
 * the superclass.
 */
package com.misalia.app.swing.common;

import javax.swing.JFrame;

import com.misalia.app.common.mlgadgets.DialogTitle;
import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.core.model.config.AppId;
import com.misalia.app.uimodel.settings.SettingKey;
import com.misalia.base.context.runtime.AppContext;
import com.misalia.base.data.DataStore;
import com.misalia.base.util.translate.PointOfView;

/**
 * Notice action that is only enabled when the execution notice setting is selected.
 */
class ExecutionNoticeAction extends NoticeAction {
    final MenuBuilder host;

    ExecutionNoticeAction(MenuBuilder host, JFrame frame, FormGadgetBase reportPresenter, AppId configuration, DataStore store, DialogTitle caption, AppContext context, PointOfView translator) {
        super(frame, reportPresenter, configuration, store, caption, context, translator);
        this.host = host;
    }

    @Override
    public boolean canPerform() {
        // Checked first so isSelected is never asked of settings that are not loaded yet. Unloaded
        // settings disable the action.
        if (!host.settings.isLoaded())
            return false;
        return host.settings.isSelected(SettingKey.EXECUTION_NOTICE_SETTING_SELECTED);
    }

}
