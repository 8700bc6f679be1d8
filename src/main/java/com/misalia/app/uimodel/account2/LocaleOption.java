/*
 * Option property over locales whose availability follows the editor's canEdit; the list of
 * options comes from the source passed to the base class.
 */
package com.misalia.app.uimodel.account2;

import com.misalia.app.common.ui.OptionProperty;
import com.misalia.app.common.ui.OptionSource;
import com.misalia.app.common.ui.PropertyOwner;

import java.util.Locale;

class LocaleOption extends OptionProperty<Locale> {

    final UserAccountEditor owner;

    LocaleOption(UserAccountEditor owner, PropertyOwner context, OptionSource source) {
        super(context, source);
        this.owner = owner;
    }

    public boolean isAvailable() {
        return owner.canEdit();
    }

}
