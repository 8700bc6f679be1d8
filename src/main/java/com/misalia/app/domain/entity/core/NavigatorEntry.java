package com.misalia.app.domain.entity.core;

import java.io.Serializable;

import com.misalia.basis.label.DualLabeled;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;

/**
 * An item of the open application as the Manager's navigator lists it: its key with its label and
 * name, as the server's list gives them (shown as the list's entry is). Two are equal when they are of
 * one class and their key is.
 */
public abstract class NavigatorEntry<K extends Serializable> implements DualLabeled, Serializable {

    private static final long serialVersionUID = 1L;

    protected final LabeledValue<K> reference;

    protected NavigatorEntry(final LabeledValue<K> reference) {
        this.reference = reference;
    }

    @Override
    public Label label() {
        return reference.label();
    }

    @Override
    public LocalizedString getSource() {
        return reference.getSource();
    }

    @Override
    public boolean equals(final Object obj) {
        return obj != null && obj.getClass() == getClass()
                && reference.getValue().equals(((NavigatorEntry<?>) obj).reference.getValue());
    }

    @Override
    public int hashCode() {
        return reference.getValue().hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(label());
    }
}
