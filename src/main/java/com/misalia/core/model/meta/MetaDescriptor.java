package com.misalia.core.model.meta;

import com.misalia.basis.model.meta.EntityKey;

import java.util.Locale;

/**
 * What an application editor shows of the thing it edits: its key and access level, whether they
 * may change, and the locales it is shown in.
 */
public interface MetaDescriptor {

    boolean isSelectionEnabled();

    AccessLevel getAccessLevel();

    void setAccessLevel(AccessLevel level);

    boolean isModifiable();

    EntityKey getKey();

    void setApplicationKey(EntityKey key);

    Locale[] getLocales();

    boolean isSupported();
}
