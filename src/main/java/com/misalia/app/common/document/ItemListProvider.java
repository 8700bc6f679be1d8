package com.misalia.app.common.document;

import com.misalia.basis.model.value.Key;
import com.misalia.basis.util.collection.ItemList;

/**
 * Gives the items that a document offers for a form, by the form's key.
 */
public interface ItemListProvider {

    /**
     * @param formKey the key of the form
     * @return the items of the form; null where it has none
     */
    ItemList get(Key formKey);
}
