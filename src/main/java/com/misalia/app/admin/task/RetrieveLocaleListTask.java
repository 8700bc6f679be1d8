/*
 * Asks MasterService for the available locales in execute and holds the list for getLocales.
 * getLocales returns null before execute.
 */
package com.misalia.app.admin.task;

import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.app.api.core.service.MasterService;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.ServerOperation;

import java.util.List;
import java.util.Locale;

/**
 * Retrieves a list of available locales.
 *
 */
public class RetrieveLocaleListTask extends ServerOperation {

    private List<Locale> locales;

    @Override
    public void execute(ExecutionContext context) {
        final MasterService service = ServiceLocator.get(
                    MasterService.class);
        // Stores the reference the service returns; later changes made through it are visible to
        // getLocales.
        locales = service.getLocales();
    }

    public List<Locale> getLocales() {
        return locales;
    }

    @Override
    protected LocalizedText getDescription() {
        return LocalizedTexts.of(new String[][] {
            { "en", "Retrieve Locale List" },
            { "ja", "ロケール一覧取得" } });
    }
}
