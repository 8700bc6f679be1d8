/*
 * Binds a check item to the primary flag of the loaded package. It reads currentPackage without a
 * null check, so it expects initialize to have run.
 */
package com.misalia.app.uimodel.design;

class PrimaryFlagItem extends BaseSelectionAction {
    final PackageEditModel owner;

    PrimaryFlagItem( PackageEditModel owner ) {
        super( owner );

        this.owner = owner;
    }

    @Override
    public boolean isSelected() {
        return owner.currentPackage.isPrimary();
    }

    public void setSelected( boolean val ) {
        owner.currentPackage.setPrimary( val );
    }
}
