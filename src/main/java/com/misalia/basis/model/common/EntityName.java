package com.misalia.basis.model.common;

import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.SourceProvider;
import com.misalia.basis.model.entry.Named;

import java.io.Serializable;

/**
 * The localized name of an entity, as a table cell shows (in the locale shown, as its source) and
 * edits it.
 */
public final class EntityName implements Serializable, SourceProvider {

    /** The name of the given entity; null when it is not named or has no name. */
    public static EntityName of(Object entity) {
        LocalizedString name = entity instanceof Named ? ((Named) entity).getName() : null;
        return name == null ? null : new EntityName(name);
    }

    private final LocalizedString name;

    public EntityName(LocalizedString name) {
        this.name = name;
    }

    public LocalizedString getName() {
        return name;
    }

    @Override
    public LocalizedString getSource() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof EntityName && ((EntityName) obj).name.equals(this.name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name.toString();
    }
}
