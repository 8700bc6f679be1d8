package com.misalia.base.model.descriptor;

import com.misalia.basis.data.item.LabeledItem;
import com.misalia.basis.label.Label;

/**
 * An item that the document-spec editor offers by its code: a dimension, a translation table or a
 * form (a {@link LabeledItem}, as the Contributor's spec editor lists it).
 */
public interface Descriptor<T> extends LabeledItem<T> {

    /** The item's code: its label. */
    default Label getCode() {
        return label();
    }
}
