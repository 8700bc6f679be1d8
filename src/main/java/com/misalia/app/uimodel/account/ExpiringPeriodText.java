/*
 * Read-only text of the loaded expiring period, resolved through the owner's formatter and
 * converted for display. It is empty while that period is null.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.binding.ReadOnlyTextModel;
import com.misalia.basis.util.text.TextUtil;

/* package */ class ExpiringPeriodText extends ReadOnlyTextModel<String> {

    ExpiringPeriodText(ContractModel owner) {
        this.owner = owner;
    }
    
    public String getText() {
        if (owner.expiringPeriod == null) {
            return "";
        }
        return TextUtil.toDisplayText(
            owner.formatter.resolve(owner.expiringPeriod));
    }
    
    @Override
    public Object getValue() {
        return getText();
    }
    
    final ContractModel owner;
}
