/*
 * A PreviewAction for the execution notice settings whose availability comes from the owning menu
 * bar's application model.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.action.ModelStatus;
import com.misalia.app.common.mlgadgets.NoticeOptions;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.uimodel.document.ViewSelection;
import com.misalia.basis.auth.LoginInfo;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;

import javax.swing.JFrame;

class ExecutionNoticeCommand extends PreviewAction {
    final MainMenuBar owner;

    ExecutionNoticeCommand(MainMenuBar owner,
                           JFrame frame, com.misalia.app.common.ui.PropertyOwner appMap,
                           ApplicationId info, LoginInfo app,
                           NoticeOptions globalKey, LocaleContext config,
                           Translator user) {
        super(frame, appMap, info, app, globalKey, config, user);
        this.owner = owner;
    }


    @Override
    public boolean isExecutable() {
        // Reads the package-private model of MainMenuBar; without a current application the
        // feature check is skipped and the command is not executable.
        if (!owner.model.hasCurrentApplication()) {
            return false;
        }
        // Even with an application open, the command is executable only while the model reports
        // the EXECUTION_NOTICE_SETTING_SELECTED feature.
        return owner.model.hasFeature(ViewSelection.EXECUTION_NOTICE_SETTING_SELECTED);
    }

}
