package com.misalia.basis.locale.item;

import com.misalia.basis.model.meta.EntityKey;

import java.io.Serializable;

/**
 * The name that an item is known by in a chooser: the key (a label) that the chooser's items are
 * matched against ({@code Label.matches}).
 */
public final class LocalizedName implements Serializable {

    private static final long serialVersionUID = 1L;

    private final EntityKey key;

    public LocalizedName(EntityKey key) {
        this.key = key;
    }

    public EntityKey getKey() {
        return key;
    }

    @Override
    public String toString() {
        return String.valueOf(key);
    }
}
