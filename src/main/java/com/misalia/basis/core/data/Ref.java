package com.misalia.basis.core.data;

import com.misalia.basis.kit.data.ValueRef;

/**
 * A value of the contributor's workspace lists (a participant, a workspace, one of its actions)
 * with its key and name: a {@link ValueRef} of the contributor model.
 * LabeledValue is the one implementation that the server sends.
 *
 * @param <T> the type of the value
 */
public interface Ref<T> extends ValueRef<T>, com.misalia.basis.data.value.Option<T> {

    /** The label of the value. */
    default com.misalia.basis.label.Label getLabel() {
        return label();
    }


    /** The value of the given reference, or null for none. */
    static <T> T valueOf(final Ref<T> ref) {
        return ref == null ? null : ref.getValue();
    }
}
