/*
 * Offers the account's locales as a choice list whose selection is enabled only while the owning
 * form allows editing; the choices and the handling of a pick come from the given ChoiceSource.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.binding.BaseModel;
import com.misalia.app.common.model.ChoiceSource;
import com.misalia.app.common.model.ListChoiceModel;

import java.util.Locale;

class LocaleListModel
extends ListChoiceModel<Locale>
{
    final UserAccountEditModel owner;
    
    
    LocaleListModel(
            UserAccountEditModel owner,
            BaseModel     model,
            ChoiceSource            task)
    {
        super(model, task);
        
        this.owner = owner;
    }
    
    
    @Override
    public boolean isSelectionEnabled()
    {
        return owner.isEditingAllowed();
    }
}
