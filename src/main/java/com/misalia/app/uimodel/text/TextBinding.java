/*
 * String property over the owning DocumentModel's document text; get and set go straight to the
 * held document, so the model must hold one before either is used.
 */
package com.misalia.app.uimodel.text;

import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.ui.StringProperty;

class TextBinding extends StringProperty<String> {


    final DocumentModel owner;
    public TextBinding(DocumentModel owner, PropertyOwner po) {
        super(po);
        this.owner = owner;
    }


    @Override
    public String getValue() { return owner.document.getText(); }
    @Override
    public void setValue(String value) { owner.document.setText(value); }
}
