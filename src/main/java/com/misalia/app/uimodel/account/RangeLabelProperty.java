/*
 * Read-only label showing the start of the contract set's range, formatted with the owner's date
 * format and followed by the range's time zone display name.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.ui.ReadOnlyProperty;

class RangeLabelProperty extends ReadOnlyProperty<String> {
    final ContractModel owner;

    RangeLabelProperty(ContractModel owner) {
        this.owner = owner;
    }

    @Override
    public String getTitle() {
        if (owner.contractSet == null) {
            return "";
        }
        if (owner.contractSet.getRange() == null) {
            return "";
        }
        StringBuilder label = new StringBuilder();
        // The result is a space, the date, the zone in parentheses, then a space. A missing set or
        // range gives an empty string.
        label.append(" ")
            .append(owner.dateFormat.format(owner.contractSet.getRange().getStart().toDate()))
            .append(" (")
            .append(owner.contractSet.getRange().getTimeZone().getDisplayName())
            .append(") ");
        return label.toString();
    }
}
