package com.misalia.basis.data.value;

import java.util.Collection;

import com.misalia.basis.data.choice.Choice;
import com.misalia.basis.model.item.Item;

/**
 * A value that a selection list offers, with its label and name (Option&lt;ProcessDefinition&gt;,
 * Option&lt;PermissionType&gt;): a choice of the process and access screens.
 * LabeledValue is the one implementation that the server sends.
 *
 * @param <T> the type of the value
 */
public interface Option<T> extends Choice<T> {

    /** The first option of the list whose value equals the given one, or null. */
    static <T> Option<T> find(Collection<? extends Option<T>> options, Object value) {
        return (Option<T>) Item.find(options, value);
    }
}
