/*
 * Ties the selected-item flag that ItemSelectionAction works with to the active state of a package
 * item: reading the flag calls isActive on the item, and writing it calls setActive.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.domain.model.design.PackageItem;

class ActiveFlagItem extends ItemSelectionAction {
    final PackageEditModel owner;

    ActiveFlagItem( PackageEditModel owner ) {
        super( owner );
        this.owner = owner;
    }

    @Override
    boolean selectedItemFlag( PackageItem item ) {
        return item.isActive();
    }

    @Override
    void setItemFlag( PackageItem item, boolean val ) {
        item.setActive( val );
    }
}
