/*
 * Editable string binding of the two-factor secret key. Reads go to the model's holder and give an
 * empty string before update has loaded it. Writes set the key in that holder.
 */
package com.misalia.app.uimodel.twofactor;

import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.ui.StringProperty;

/**
 * シークレットキーバインディング
 */
class SecretProperty extends StringProperty<String> {
    final TwoFactorViewModel owner;

    /**
     * コンストラクタ
     *
     * @param owner 二要素のUIModel
     * @param propertyOwner プロパティのオーナー
     */
    public SecretProperty(TwoFactorViewModel owner, PropertyOwner propertyOwner) {
        super(propertyOwner);

        this.owner = owner;
    }

    /**
     * Reports the binding as writable.
     */
    public boolean isReadOnly() {
        return false;
    }

    public String get() {
        if (owner.secret == null) {
            return "";
        }
        return owner.secret.getSecret();
    }

    @Override
    public void setValue(final String secret) {
        // Needs the holder loaded; while secret is null this throws.
        owner.secret.setSecret(secret);
    }

    public String getValue() {
        return get();
    }
}
