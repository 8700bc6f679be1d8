package com.misalia.app.admin.task;

import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.app.api.core.service.MasterService;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.ServerOperation;

/**
 * This is an administrative task to retrieve whether the single sign-on setting
 * is ON or OFF.
 *
 */
public class RetrieveSingleSignOnSettingTask extends ServerOperation {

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
    public void execute(final ExecutionContext context) {
        // Captured once; later changes to the setting are not seen by this task.
        singleSignOnEnabled = ServiceLocator.get(MasterService.class).isSsoEnabled();
    }

    public boolean isSingleSignOnEnabled() {
        return singleSignOnEnabled;
    }

    @Override
    protected LocalizedText getDescription() {
        return LocalizedTexts.of(new String[][] {
            { "en", "Retrieve single sign-on setting" },
            { "ja", "シングルサインオン設定取得" } });
    }
}
