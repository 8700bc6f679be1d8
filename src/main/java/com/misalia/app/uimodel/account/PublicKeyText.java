/*
 * Shows the loaded key block as text resolved through the owner's keyFormat, or an empty string
 * when no key block is loaded.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.list.ReadOnlyValue;
import com.misalia.basis.util.text.TextUtil;

class PublicKeyText
extends ReadOnlyValue<String>
{
    final UserAccountsModel owner;
    
    
    PublicKeyText(UserAccountsModel owner)
    {
        this.owner = owner;
    }
    
    
    public String formatPublicKey()
    {
        if(owner.keyBlock == null)
        {
            return "";
        }
        else
        {
            // Requires setKeyFormat to have been called once a key block is present, because
            // resolve is invoked on keyFormat.
            return TextUtil.asString(
                    owner.keyFormat.resolve(
                            owner.keyBlock
                    )
            );
        }
    }
    
    
    public String getValue()
    {
        return formatPublicKey();
    }
}
