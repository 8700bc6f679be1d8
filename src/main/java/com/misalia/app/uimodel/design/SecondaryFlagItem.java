/*
 * Binds a check item to the secondary flag of the loaded package. It reads currentPackage without
 * a null check, so it expects initialize to have run.
 */
package com.misalia.app.uimodel.design;

class SecondaryFlagItem extends BaseSelectionAction {
    final PackageEditModel owner;

    SecondaryFlagItem( PackageEditModel owner ) {
        super( owner );
        this.owner = owner;
    }

    @Override
    public boolean isSelected() {
        return owner.currentPackage.isSecondary();
    }

    public void setSelected( boolean val ) {
        owner.currentPackage.setSecondary( val );
    }
}
