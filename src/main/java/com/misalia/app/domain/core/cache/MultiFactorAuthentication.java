/*
 * Models one multi-factor registration: its key, a required secret text, a required registration
 * time, and the id of the user account it belongs to. The user is stored only as an id. setUser
 * accepts an entity and keeps its identifier, and getUser resolves the id back to an entity
 * through the session. The user reference is marked unique and references PageCache. The final
 * alias getters delegate to the overridable getters, so a subclass that overrides getSecretKey,
 * getRegisteredAt or getUserId changes the aliases as well.
 */
package com.misalia.app.domain.core.cache;

import com.misalia.basis.validation.UniqueAnnotation;
import com.misalia.basis.validation.ReferencedTypeAnnotation;
import com.misalia.basis.validation.ReferenceAnnotation;
import com.misalia.basis.validation.KeyAnnotation;
import com.misalia.basis.validation.EntityAnnotation;
/**
 * Abstract entity keyed by MultiFactorAuthId. Every setter assigns the field and then calls
 * setModified(true), even when the new value equals the old one.
 */
@EntityAnnotation(name = "en;Multi-factor authentication;ja;多要素認証")
public abstract class MultiFactorAuthentication extends com.misalia.basis.blob.VersionedEntity {

    @KeyAnnotation
    private com.misalia.app.model.security.mfa.MultiFactorAuthId id;

    public final void setId(final com.misalia.app.model.security.mfa.MultiFactorAuthId value) {
        this.id = value;
        this.setModified(true);
    }

    public final com.misalia.app.model.security.mfa.MultiFactorAuthId getId() {
        return this.id;
    }

    /**
     * Delegates to getId, so it always returns the same key.
     */
    public final com.misalia.app.model.security.mfa.MultiFactorAuthId getIdentifier() {
        return getId();
    }

    @EntityAnnotation(name = "en;Text;ja;テキスト")
    @com.misalia.basis.annotation.Required
    private String secretKey;

    public void setSecretKey(final String value) {
        this.secretKey = value;
        this.setModified(true);
    }

    public String getSecretKey() {
        return this.secretKey;
    }

    /**
     * Final, but it reads through getSecretKey, so a subclass override still shows here.
     */
    public final String getSecretKeyText() {
        return getSecretKey();
    }

    @EntityAnnotation(name = "en;Time;ja;時刻")
    @com.misalia.basis.annotation.Required
    private com.misalia.basis.label.TimestampValue registeredAt;

    public void setRegisteredAt(final com.misalia.basis.label.TimestampValue value) {
        this.registeredAt = value;
        this.setModified(true);
    }

    public com.misalia.basis.label.TimestampValue getRegisteredAt() {
        return this.registeredAt;
    }

    public final com.misalia.basis.label.TimestampValue getRegisteredAtTime() {
        return getRegisteredAt();
    }

    /** When the registration was made, as the account dialog's end date label reads it. */
    public final com.misalia.basis.label.TimestampValue getExpires() {
        // Returns the registration time itself; no separate expiry value is stored.
        return getRegisteredAt();
    }

    @EntityAnnotation(name = "en;User Account;ja;所属ユーザ")
    @com.misalia.basis.annotation.Required
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = PageCache.class)
    @UniqueAnnotation
    private com.misalia.app.api.domain.model.UserAccountId userId;

    public final void setUser(final PageCache value) {
        // Passing null clears the user id and marks the entity modified.
        if (value == null) {
            this.setUserId(null);
        } else {
            // Only the identifier is kept, so a user without one could never be reloaded; such a
            // user is rejected and the field is left unchanged.
            if (null == value.getIdentifier()) {
                throw new IllegalArgumentException("Given user is not a persistent entity.");
            }
            this.setUserId(value.getIdentifier());
        }
    }

    public void setUserId(final com.misalia.app.api.domain.model.UserAccountId value) {
        this.userId = value;
        this.setModified(true);
    }

    /**
     * Looks the entity up in the session on every call and does not cache the result.
     * Returns null without a lookup when no user id is set.
     */
    public final PageCache getUser() {
        if (getUserId() == null) {
            return null;
        }

        // Each call goes back to the session, so two calls may return different objects for the
        // same id.
        return session().loadEntity(
                PageCache.class,
                getUserId());
    }

    public com.misalia.app.api.domain.model.UserAccountId getUserId() {
        return this.userId;
    }

    /**
     * Same result as getUser, including null when no user id is set.
     */
    public final PageCache getUserEntity() {
        return getUser();
    }

    /**
     * Returns the raw id without touching the session.
     */
    public final com.misalia.app.api.domain.model.UserAccountId getUserIdValue() {
        return getUserId();
    }
}
