/*
 * Implements the googleauth credential repository over the two-factor model's secret holder, so
 * the TOTP generator reads and stores its key there. Every user name maps to the same holder.
 * Saving keeps only the key and drops the validation code and the scratch codes.
 */
package com.misalia.app.uimodel.twofactor;

import com.warrenstrange.googleauth.ICredentialRepository;

import java.util.List;

/**
 * クレデンシャルリポジトリの操作アダプタ
 */
class CredentialRepositoryAdapter implements ICredentialRepository {
    final TwoFactorViewModel owner;

    /**
     * コンストラクタ
     *
     * @param outer 二要素のUIModel
     */
    CredentialRepositoryAdapter(TwoFactorViewModel outer) {
        owner = outer;
    }

    @Override
    public String getSecretKey(final String userName) {
        // The holder is read at call time, so a holder replaced by regenerateSecret is seen
        // without rebuilding the generator.
        return owner.secret.getSecret();
    }

    @Override
    public void saveUserCredentials(final String userName, final String secretKey, final int validationCode,
            final List<Integer> scratchCodes) {
        // Needs the holder loaded, which update does before it builds the generator.
        owner.secret.setSecret(secretKey);
    }
}
