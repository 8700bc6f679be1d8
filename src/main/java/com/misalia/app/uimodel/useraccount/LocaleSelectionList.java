/*
 * Locale list over a string list provider, visible only while the owning model is editable.
 * UserAccountEditModel builds it around a ListCatalog of its locale chooser and exposes it as
 * getEditorState.
 */
package com.misalia.app.uimodel.useraccount;

import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.common.ui.ListProvider;
import com.misalia.app.common.ui.SelectionListBase;

import java.util.Locale;

class LocaleSelectionList extends SelectionListBase<Locale>
{
    final UserAccountEditModel owner;

    LocaleSelectionList(final UserAccountEditModel owner,
            final FormGadgetBase l,
            final ListProvider<String> q)
    {
        super(l, q);
        this.owner = owner;
    }

    @Override
    public boolean isVisible()
    {
        return this.owner.isEditable();
    }
}
