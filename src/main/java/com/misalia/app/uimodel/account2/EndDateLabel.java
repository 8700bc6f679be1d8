/*
 * Computed text with the role info's expiry after one leading space, in the default date-time
 * style; when role info or its expiry is missing it returns a fixed blank string of spaces.
 */
package com.misalia.app.uimodel.account2;

import com.misalia.app.common.ui.ComputedStringProperty;

import java.text.DateFormat;

class EndDateLabel extends ComputedStringProperty<String> {

    /**
     * Each label builds its own formatter with the default locale when it is constructed.
     */
    private final DateFormat dateFormat = DateFormat.getDateTimeInstance();

    final UserAccountEditor owner;

    EndDateLabel(UserAccountEditor owner) {
        this.owner = owner;
    }

    @Override
    public String getValue() {
        if (owner.roleInfo == null) {
            return "                              ";
        }
        if (owner.roleInfo.getExpires() == null) {
            return "                              ";
        }
        return " " + dateFormat.format(owner.roleInfo.getExpires().toDate());
    }

}
