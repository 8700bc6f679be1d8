/*
 * Checkbox for whether the edited account has access to one product. Setting it stores the access
 * value with that product's grant changed, marks the owner modified and notifies listeners. It is
 * editable only when the owner is writable, in FULL_EDIT mode, and the account's access reports
 * this product as changeable.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.binding.FlagModel;
import com.misalia.app.data.admin.model.Product;

final class ProductAccessToggle extends FlagModel {

    public ProductAccessToggle(UserAccountEditModel owner, Product product) {
        super(owner, owner.getEditCondition());
        this.owner = owner;
        this.product = product;
    }

    @Override
    public boolean isChecked() {
        return owner.account.getProductAccess().isGranted(product);
    }
    
    public void setChecked(boolean value) {
        // The result of withGranted is set back on the account, so the change goes through the
        // account's setter.
        owner.account.setProductAccess(owner.account.getProductAccess().withGranted(product, value));
        owner.setModified(true);
        owner.fireChanged();
    }
    
    public boolean isEditable() {
        return owner.isWritable()
            && owner.editMode == UserAccountEditModel.FULL_EDIT
            && owner.account.getProductAccess().isChangeable(product);
    }
    
    final UserAccountEditModel owner;
    
    private final Product product;
}
