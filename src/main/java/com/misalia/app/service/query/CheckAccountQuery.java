package com.misalia.app.service.query;

import com.misalia.app.protecteduser.ProtectedUserNames;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.ServerOperation;
import com.misalia.basis.text.locale.LocalizedTexts;

import javax.inject.Inject;

/**
 * Asks whether a user account is one of the protected accounts that the server's settings name
 * (the system identity's accounts), which the account manager may not make inactive.
 */
public class CheckAccountQuery extends ServerOperation implements com.misalia.basis.inject.Injectable {

    private final UserAccountName name;

    @Inject
    private transient ProtectedUserNames protectedNames;

    private boolean result;

    public CheckAccountQuery(final UserAccountName name) {
        this.name = name;
    }

    @Override
    public void execute(final ExecutionContext context) {
        addLogDetail("USER-ACCOUNT=" + name);
        // Without the settings' list no account is protected.
        result = null != protectedNames && null != name && protectedNames.matches(name);
    }

    /** Whether the account is protected; false before the server ran the query. */
    public boolean getResult() {
        return result;
    }

    @Override
    protected LocalizedText getDescription() {
        return LocalizedTexts.of(new String[][] {
            { "en", "Check User Account" },
            { "ja", "\u30e6\u30fc\u30b6\u30a2\u30ab\u30a6\u30f3\u30c8\u78ba\u8a8d" } });
    }
}
