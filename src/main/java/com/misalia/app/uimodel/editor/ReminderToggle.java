/*
 * Binds a toggle to the owner's reminder-disabled preference. Selected means the license reminder
 * is disabled for the current login, and selection is refused while the owner is locked.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.model.Toggle;

class ReminderToggle implements Toggle {

    final ApplicationModel owner;

    ReminderToggle(ApplicationModel owner) {
        this.owner = owner;
    }

    public boolean isSelectable() {

        if (owner.isLocked()) {
            return false;
        }
        return true;

    }

    @Override
    public boolean isSelected() {
        return owner.isReminderDisabled();
    }

    @Override
    public void setSelected(boolean selected) {
        this.owner.setReminderDisabled(selected);
    }

}
