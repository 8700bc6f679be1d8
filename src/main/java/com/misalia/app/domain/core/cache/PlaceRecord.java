/*
 * Immutable view of one registered multi-factor authentication: id, order, owning user, secret key
 * and a timestamp, all fixed at construction. getCredential copies these values into a new
 * SessionContext, and getSecret serves the same secret to sign-in through the MfaSettings role.
 */
package com.misalia.app.domain.core.cache;

import com.misalia.app.core.model.user.MfaSettings;
import com.misalia.app.model.security.mfa.MultiFactorAuth;
import com.misalia.app.model.security.mfa.MultiFactorAuthId;
import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.basis.label.TimestampValue;

/**
 * {@link MultiFactorAuth}の実装。
 *
 */
public class PlaceRecord implements MultiFactorAuth, MfaSettings {

    /**
     * この内容からリクエストを作成する。
     */
    public SessionContext getCredential() {

        // Each call builds a new request: the id goes to setUser, the order to setVersion, the
        // user to setSource, the secret to setSecretKey and the timestamp to setEncodedKey.
        final SessionContext r = new SessionContext();

        r.setUser(this.kind);
        r.setVersion(this.order);
        r.setSource(this.key);
        r.setSecretKey(this.name);
        r.setEncodedKey(this.usage);

        return r;
    }

    @Override
    public MultiFactorAuthId getId() {

        return this.kind;
    }

    private final MultiFactorAuthId kind;

    public String getSecretKey() {

        return this.name;
    }

    private final String name;

    public UserAccountId getUserId() {

        return this.key;
    }

    public TimestampValue getUsage() {

        return this.usage;
    }

    public int getOrder() {

        return this.order;
    }

    /**
     * Returned by getUsage and passed as the encoded key in getCredential.
     */
    private final TimestampValue usage;

    private final UserAccountId key;

    /**
     * Returned by getOrder and passed as the version in getCredential.
     */
    private final int order;

    /**
     * {@link MultiFactorAuth}のインスタンスを作成する。
     *
     */
    public PlaceRecord(
            final MultiFactorAuthId kind,
            final int order,
            final UserAccountId key,
            final String name,
            final TimestampValue usage) {

        this.kind = kind;
        this.order = order;
        this.key = key;
        this.name = name;
        this.usage = usage;
    }

    /**
     * The TOTP secret that sign-in checks the user's code against.
     */
    @Override
    public String getSecret() {

        return getSecretKey();
    }
}
