/*
 * Check-box binding of the two-factor verified flag, kept in its own field. Ticking it while the
 * model has no credential marks the setup as just created. Any change marks the model dirty and
 * notifies.
 */
package com.misalia.app.uimodel.twofactor;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.PropertyOwner;

/**
 * 認証有効カラムバインディング
 */
final class VerifiedProperty extends BooleanProperty {
    private boolean verified;

    final TwoFactorViewModel owner;

    VerifiedProperty(TwoFactorViewModel owner, PropertyOwner propertyOwner) {
        super(propertyOwner);
        this.owner = owner;
    }

    public boolean isBusy() {
        // Busy state is the owning model's.
        return owner.isBusy();
    }

    @Override
    public boolean isChecked() {
        return verified;
    }

    public void applyChecked(boolean verified) {
        this.verified = verified;

        // Cleared first, so unticking, or ticking while a credential exists, leaves it false.
        // Example: ticking with no credential gives true, and unticking afterwards gives false.
        owner.justCreated = false;
        if(this.verified && owner.credential == null) {
            owner.justCreated = true;
        }

        owner.setDirty(true);
        owner.notifyChanged();
    }
}
