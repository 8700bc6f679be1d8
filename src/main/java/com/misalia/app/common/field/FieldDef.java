package com.misalia.app.common.field;

import com.misalia.basis.label.Label;
import com.misalia.basis.model.core.Item;

/**
 * A field of an imported file as the document-spec editor's range tab lists it
 * ({@code fieldspec.MutableField} is one): its key (label) and name ({@link Item#getName()}).
 */
public interface FieldDef extends Item {

    default Label getKey() {
        return label();
    }
}
