package com.misalia.app.swing.common;

import com.misalia.base.model.types.Definition;
import com.misalia.base.model.types.DefinitionRef;
import com.misalia.base.model.types.TypeCode;
import com.misalia.basis.label.Label;
import com.misalia.basis.text.item.ItemKey;
import com.misalia.basis.text.label.Language;
import com.misalia.core.model.key.ItemPath;
import com.misalia.core.model.key.Value;
import com.misalia.core.model.key.ValueType;

/**
 * Receives what the fields dialog gives as a key choice: the typed code as the item's key, the
 * chosen value type (the dialog's choices are value types) with its path, and the candidate.
 */
interface KeyValueHandler extends ValueHandler {

    void handle(ItemKey key, ItemPath path, ValueType<? extends Value> valueType, Object value);

    @Override
    default void handle(TypeCode type, Language language, DefinitionRef<? extends Definition> choice,
            Object candidate) {
        ValueType<? extends Value> valueType = (ValueType<? extends Value>) choice;
        handle(type == null ? null : Label.parse(type.toString()), ItemPath.of(valueType), valueType, candidate);
    }
}
