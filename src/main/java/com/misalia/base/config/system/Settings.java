package com.misalia.base.config.system;

import com.misalia.basis.label.LocalizedString;

import java.io.Serializable;

/**
 * The name, in the application's languages, that a new application is created with.
 */
public final class Settings implements Serializable {

    private final LocalizedString name;

    public Settings(LocalizedString name) {
        this.name = name;
    }

    public LocalizedString getName() {
        return name;
    }

    /**
     * Nothing may be created under these settings while the name is empty.
     */
    public boolean isReadOnly() {
        return name == null || name.isEmpty();
    }

    @Override
    public String toString() {
        return String.valueOf(name);
    }
}
