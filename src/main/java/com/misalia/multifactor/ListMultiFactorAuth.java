/*
 * Builds a list of every stored multi-factor credential. execute fetches all authentications
 * through the service, takes each one's credential, overwrites its secret key with a fixed mask,
 * and keeps the result for getCredentials.
 */
package com.misalia.multifactor;

import com.misalia.app.model.security.mfa.Credential;
import com.misalia.app.model.security.mfa.MultiFactorAuth;
import com.misalia.app.model.security.mfa.MultiFactorAuthService;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.ServerOperation;

import java.util.ArrayList;
import java.util.List;

public class ListMultiFactorAuth extends ServerOperation {

    private List<Credential> credentials;

    @Override
    public void execute(ExecutionContext context) {

        MultiFactorAuthService service = ServiceLocator.lookup(MultiFactorAuthService.class);

        // The stored count is used only as the initial capacity; the loop below fills the list.
        this.credentials = new ArrayList<>(service.findAll().size());

        // The raw cast lets the service's result be iterated as MultiFactorAuth values.
        for (MultiFactorAuth mfa : (List<MultiFactorAuth>) (List) service.findAll()) {
            Credential credential = mfa.getCredential();
            // Mask the secret before it leaves the server
            credential.setSecretKey("***");
            this.credentials.add(credential);
        }
    }

    public List<Credential> getCredentials() {
        // Returns null until execute has run.
        return credentials;
    }

    @Override
    protected LocalizedText getDescription() {
        return LocalizedTexts.of(
                new String[][] {
                        {"en", "Retrieve MultiFactorAuthentication List"},
                        {"ja", "多要素認証一覧取得"}
                }
        );
    }
}
