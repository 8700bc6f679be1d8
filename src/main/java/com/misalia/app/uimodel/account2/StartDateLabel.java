/*
 * Computed text with the edited account's creation time after one leading space, in the default
 * date-time style, or a fixed blank string when no creation time is set. It requires editedAccount
 * to be non-null.
 */
package com.misalia.app.uimodel.account2;

import com.misalia.app.common.ui.ComputedStringProperty;

import java.text.DateFormat;

class StartDateLabel extends ComputedStringProperty<String> {

    private final DateFormat dateFormat = DateFormat.getDateTimeInstance();

    final UserAccountEditor owner;

    StartDateLabel(UserAccountEditor owner) {
        this.owner = owner;
    }

    @Override
    public String getValue() {
        if (owner.editedAccount.getCreated() == null) {
            return "                              ";
        }
        return " " + dateFormat.format(owner.editedAccount.getCreated().toDate());
    }

}
