/*
 * Read-only text of the owner's start period value as a decimal number. It shows "0" before a
 * load, since the long field starts at zero.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.binding.ReadOnlyTextModel;

/* package */ class StartPeriodText extends ReadOnlyTextModel<String> {

    StartPeriodText(ContractModel owner) {
        this.owner = owner;
    }
    
    public String getText() {
        return Long.toString(owner.startPeriod);
    }
    
    @Override
    public Object getValue() {
        return getText();
    }
    
    final ContractModel owner;
}
