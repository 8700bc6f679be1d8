/*
 * A versioned entity keyed by AccountKey that carries one required registration time. Each setter
 * stores its value and marks the entity modified. getIdentifier and getRegisteredAtTime are final
 * aliases that call the getters, so a subclass override of getRegisteredAt shows through them.
 */
package com.misalia.app.domain.core.cache;

import com.misalia.basis.validation.KeyAnnotation;
import com.misalia.basis.validation.EntityAnnotation;
/**
 * ユーザーアカウント情報が更新されたことを保持するための簡易エンティティクラスです。
 */
@EntityAnnotation(name = "en;User account update counter;ja;ユーザーアカウント更新カウンター")
public abstract class UserAccountUpdateCounter extends com.misalia.basis.blob.VersionedEntity {

    @KeyAnnotation
    private AccountKey id;

    public final void setId(final AccountKey value) {
        this.id = value;
        // The entity is marked modified even when the key is set to the value it already has.
        this.setModified(true);
    }

    public final AccountKey getId() {
        return this.id;
    }

    public final AccountKey getIdentifier() {
        return getId();
    }

    @EntityAnnotation(name = "en;Time;ja;時刻")
    @com.misalia.basis.annotation.Required
    private com.misalia.basis.label.TimestampValue registeredAt;

    /**
     * Setting null is not rejected here, although the field is marked required.
     */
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
}
