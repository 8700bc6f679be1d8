/*
 * Computes the shown title: the loaded document's title, or null without one, passed through the
 * owner's translator, which must be set beforehand.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.ui.ComputedStringProperty;

class TranslatedTextSource extends ComputedStringProperty<String>
{
    final DocumentModel owner;
    
    TranslatedTextSource(final DocumentModel owner) {
        this.owner = owner;
    }
    
    public String getValue() {
        return (String)this.owner.translator.translate((this.owner.loadedDocument == null) ? null : this.owner.loadedDocument.getTitle());
    }
    
    public String computeValue() {
        return this.getValue();
    }
}
