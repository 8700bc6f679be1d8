package com.misalia.multifactor;

import com.misalia.app.model.security.mfa.Credential;
import com.misalia.app.model.security.mfa.MultiFactorAuth;
import com.misalia.app.model.security.mfa.MultiFactorAuthId;
import com.misalia.app.model.security.mfa.MultiFactorAuthService;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.OperationMode;
import com.misalia.basis.server.ServerOperation;

/**
 * Registers a multi factor authentication: the credential that RetrieveMultiFactorAuth gave for an
 * account with none registered, once the client has set its verified secret key.
 */
public class RegisterMultiFactorAuth extends ServerOperation {

    private Credential credential;

    private MultiFactorAuthId mfaId;

    public RegisterMultiFactorAuth(Credential credential) {
        super(OperationMode.UPDATE);
        this.credential = credential;
    }

    @Override
    public void execute(ExecutionContext context) {
        MultiFactorAuthService service = ServiceLocator.lookup(MultiFactorAuthService.class);
        MultiFactorAuth mfa = service.registerFactor(credential);
        this.mfaId = mfa.getId();
        this.credential = mfa.getCredential();
        addLogDetail("MULTI-FACTOR-AUTHENTICATION=" + mfaId);
    }

    /**
     * @return the credential as registered (after execute), else the one to register
     */
    public Credential getCredential() {
        return credential;
    }

    public MultiFactorAuthId getId() {
        return mfaId;
    }

    @Override
    protected LocalizedText getDescription() {
        return LocalizedTexts.of(
                new String[][] {
                        {"en", "Register multi-factor authentication"},
                        {"ja", "多要素認証登録"}
                }
        );
    }

    @Override
    protected String getLogTarget() {
        return "" + mfaId;
    }
}
