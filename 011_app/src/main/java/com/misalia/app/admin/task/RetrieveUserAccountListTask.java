package com.misalia.app.admin.task;

import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.app.common.license.LicenseUsage.Users;
import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.app.domain.system.model.UserAccountOperations;
import com.misalia.app.api.auth.account.UserAccountService;
import com.misalia.app.api.core.service.MasterService;
import com.misalia.app.api.auth.account.SessionDescriptor;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.ServerOperation;

import java.security.PublicKey;
import java.util.List;
import java.util.Locale;

/**
 * Retrieves the user account list along with related data.
 *
 */
public class RetrieveUserAccountListTask extends ServerOperation {

    private List<UserAccount> accounts;
    /**
     * Returned as obtained; no copy is made here.
     */
    private PublicKey publicKey;
    private Users credentials;
    private List<Locale> locales;
    private SessionDescriptor context;

    /**
     * Construct the task.
     */
    public RetrieveUserAccountListTask() {
    }

    @Override
    public void execute(final ExecutionContext task) {
        final UserAccountService service = ServiceLocator.get(
                UserAccountService.class);
        final UserAccountOperations operations = service.getOperations();
        // All five fields are filled in one execute and stay null before it. The first three come
        // from the operations object, the context from the account service and the locales from the
        // master service.
        publicKey = operations.getPublicKey();
        accounts = operations.getAccounts();
        credentials = operations.getCredentials();
        context = service.getSessionDescriptor();
        locales = ServiceLocator.get(MasterService.class).getSupportedLocales();
    }

    public List<Locale> getLocales() {
        return locales;
    }

    public List<UserAccount> getAccounts() {

        return accounts;
    }
    public PublicKey getPublicKey() {
        return publicKey;
    }
    public Users getCredentials() {

        return credentials;
    }
    public SessionDescriptor getContext() {
        return context;
    }

    @Override
    protected LocalizedText getDescription() {
        return LocalizedTexts.of(new String[][] {
            { "en", "Retrieve User Account List" },
            { "ja", "ユーザアカウントリスト取得" } });
    }
}
