/*
 * Deletes one stored multi-factor authentication as an update-mode server operation. execute
 * resolves the service, confirms the id exists, records it in the log detail, then asks the
 * service to delete it with the cascade flag given at construction.
 */
package com.misalia.multifactor;

import com.misalia.app.model.security.mfa.MultiFactorAuthId;
import com.misalia.app.model.security.mfa.MultiFactorAuthService;
import com.misalia.app.model.security.mfa.MultiFactorAuth;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.OperationMode;
import com.misalia.basis.server.ServerOperation;

/**
 * Delete a multi factor authentication
 */
public class DeleteMultiFactorAuth extends ServerOperation {

    private final boolean cascade;
    private MultiFactorAuthId mfaId;

    /**
     * The id and cascade flag are only stored here and are not checked until execute runs.
     */
    public DeleteMultiFactorAuth (MultiFactorAuthId mfaId, boolean cascade) {
        super(OperationMode.UPDATE);

        this.mfaId = mfaId;
        this.cascade = cascade;
    }

    @Override
    public void execute(ExecutionContext context) {

        MultiFactorAuthService service = ServiceLocator.lookup(MultiFactorAuthService.class);
        MultiFactorAuth mfa = service.findById(mfaId);
        // A missing id fails with IllegalArgumentException before delete is called, so nothing is
        // logged or removed.
        if (mfa == null)
            throw new IllegalArgumentException("MultiFactorAuthentication with ID [" + mfaId + "] not exits.");

        addLogDetail("MULTI-FACTOR-AUTHENTICATION=" + mfa.getId());

        service.delete(mfaId, this.cascade);
    }

    @Override
    protected LocalizedText getDescription() {
        return LocalizedTexts.of(
                new String[][] {
                        {"en", "Delete multi-factor authentication"},
                        {"ja", "多要素認証削除"}
                }
        );
    }

    @Override
    protected String getLogTarget() {
        // Concatenating with an empty string gives the text null for a null id instead of
        // throwing.
        return "" + mfaId;
    }
}
