/*
 * Boolean property that keeps an original value next to the current one, so the editor can ask
 * whether the user changed it. It can only be switched while enabled is true and the original
 * value is true.
 */
package com.misalia.app.uimodel.account2;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.PropertyOwner;

final class ChangeTrackingToggle extends BooleanProperty {

    private boolean original;

    private boolean current;

    private boolean enabled = true;

    final UserAccountEditor owner;

    ChangeTrackingToggle(UserAccountEditor owner, PropertyOwner permission) {
        super(permission);
        this.owner = owner;
    }

    /**
     * Sets both values, so isChanged reports false until setSelected is given a different value.
     */
    public void setOriginal(boolean flag) {
        this.original = flag;
        this.current = flag;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isChanged() {
        return original != current;
    }

    @Override
    public boolean isEnabled() {
        // Example: with original false this returns false even when enabled is true.
        return enabled && original;
    }

    @Override
    public boolean isSelected() {
        return current;
    }

    @Override
    public void setSelected(boolean current) {
        // Marks the editor dirty and fires a change even when the new value equals the old one.
        this.current = current;
        owner.setDirty(true);
        owner.fireChanged();
    }

}
