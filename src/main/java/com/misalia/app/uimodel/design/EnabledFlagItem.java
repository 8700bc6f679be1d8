/*
 * Ties the selected-item flag that ItemSelectionAction works with to the enabled state of a
 * package item: reading the flag calls isEnabled on the item, and writing it calls setEnabled.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.domain.model.design.PackageItem;

class EnabledFlagItem extends ItemSelectionAction {
    final PackageEditModel owner;

    EnabledFlagItem( PackageEditModel owner ) {
        super( owner );

        this.owner = owner;
    }

    @Override
    boolean selectedItemFlag( PackageItem item ) {
        return item.isEnabled();
    }

    @Override
    void setItemFlag( PackageItem item, boolean val ) {
        item.setEnabled( val );
    }
}
