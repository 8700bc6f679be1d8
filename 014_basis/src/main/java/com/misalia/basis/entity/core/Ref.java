package com.misalia.basis.entity.core;

import com.misalia.basis.label.Label;

/**
 * A typed reference to an entity: its key and its label.
 */
public interface Ref<T> {
    T getKey();

    Label label();

    Caption getCaption();
}
