/*
 * Binds a check item to the tertiary flag of the loaded package. It reads currentPackage without a
 * null check, so it expects initialize to have run.
 */
package com.misalia.app.uimodel.design;

class TertiaryFlagItem extends BaseSelectionAction {
    final PackageEditModel owner;

    TertiaryFlagItem( PackageEditModel owner ) {
        super( owner );
        this.owner = owner;
    }

    @Override
    public boolean isSelected() {
        return owner.currentPackage.isTertiary();
    }

    public void setSelected( boolean val ) {
        owner.currentPackage.setTertiary( val );
    }
}
