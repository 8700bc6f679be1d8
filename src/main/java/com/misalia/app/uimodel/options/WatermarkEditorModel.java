package com.misalia.app.uimodel.options;

import com.misalia.app.service.user.request.EditedAccount;
import com.misalia.app.uimodel.account2.UserAccountEditor;
import com.misalia.client.session.TaskFactory;

/**
 * The account dialog's editor of one user account, as the account manager opens it on a selected
 * or a new account: the account editor in its full edit mode.
 */
public class WatermarkEditorModel extends UserAccountEditor {

    public WatermarkEditorModel(TaskFactory service, EditedAccount account) {
        super(service, account, FULL_EDIT_MODE);
    }
}
