package com.misalia.app.swing.contributor;

import com.misalia.app.common.mlgadgets.DialogTitle;
import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.core.model.config.AppId;
import com.misalia.app.swing.common.NoticeAction;
import com.misalia.app.uimodel.files.ViewEvent;
import com.misalia.base.core.Editor;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.basis.presentation.view.PointOfView;

import javax.swing.JFrame;

/**
 * A notice action that can only run while the UI model has a current target and the notice-setting
 * view event is selected. All constructor arguments except the owner go to NoticeAction.
 */
class NoticeSettingPage extends NoticeAction {

    final ContributorPanel2 owner;

    NoticeSettingPage(ContributorPanel2 owner,
                      JFrame frame,
                      FormGadgetBase uiModel,
                      AppId appId,
                      Editor editor,
                      DialogTitle dialogId, AppContext appContext, PointOfView translator) {
        super(frame, uiModel, appId, editor, dialogId, appContext, translator);
        this.owner = owner;
    }

    @Override
    public boolean canExecute() {
        // The target is checked first, so with no target the selection state is never consulted.
        if (owner.uiModel.getCurrentTarget() == null) {
            return false;
        }
        // The result depends only on whether EXECUTION_NOTICE_SETTING_SELECTED is selected in the
        // owner's model.
        return owner.uiModel.isSelected(ViewEvent.EXECUTION_NOTICE_SETTING_SELECTED);
    }
}
