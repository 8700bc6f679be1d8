package com.misalia.app.admin.task;

import com.misalia.app.domain.system.model.UserAccountService;
import com.misalia.basis.base.DisplayText;
import com.misalia.basis.base.TaskContext;
import com.misalia.basis.kit.types.LocalizedString;
import com.misalia.basis.lookup.Services;
import com.misalia.basis.server.ServerTask;

/**
 * This is an administrative task to retrieve whether the single sign-on setting
 * is ON or OFF.
 *
 */
public class RetrieveSingleSignOnSettingTask extends ServerTask {

    /**
     * Reads false until execute has run, so false alone does not show that single sign-on is OFF.
     */
    private boolean singleSignOnEnabled;

    /**
     * Constructs a task for retrieving whether the single sign-on setting is ON or OFF.
     */
    public RetrieveSingleSignOnSettingTask() {
    }

    @Override
    public void execute(final TaskContext context) {
        // Captured once; later changes to the setting are not seen by this task.
        singleSignOnEnabled = Services.of(UserAccountService.class).isSingleSignOnEnabled();
    }

    public boolean isSingleSignOnEnabled() {
        return singleSignOnEnabled;
    }

    @Override
    protected DisplayText getDisplayName() {
        return LocalizedString.of(new String[][] {
            { "en", "Retrieve single sign-on setting" },
            { "ja", "シングルサインオン設定取得" } });
    }
}
