package com.misalia.basis.domain.value;

/**
 * A reference to a domain object by its id, shown under its label text.
 */
public interface Ref<T> {

    T getId();

    LabelText label();
}
