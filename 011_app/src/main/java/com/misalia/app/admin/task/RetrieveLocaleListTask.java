package com.misalia.app.admin.task;

import com.misalia.app.domain.system.model.UserAccountService;
import com.misalia.basis.base.DisplayText;
import com.misalia.basis.base.TaskContext;
import com.misalia.basis.kit.types.LocalizedString;
import com.misalia.basis.lookup.Services;
import com.misalia.basis.server.ServerTask;

import java.util.List;
import java.util.Locale;

/**
 * Retrieves a list of available locales.
 *
 */
public class RetrieveLocaleListTask extends ServerTask {

    /**
     * Null until execute runs; getLocales returns the service's list itself, with no copy made
     * here.
     */
    private List<Locale> locales;

    @Override
    public void execute(TaskContext context) {
        final UserAccountService service = Services.of(
                    UserAccountService.class);
        locales = service.getLocaleList();
    }

    public List<Locale> getLocales() {
        return locales;
    }

    @Override
    protected DisplayText getDisplayName() {
        return LocalizedString.of(new String[][] {
            { "en", "Retrieve Locale List" },
            { "ja", "ロケール一覧取得" } });
    }
}
