/*
 * Names a master field by a single path string, and compares, hashes and prints it by that path
 * alone; the label takes no part in any of them.
 */
package com.misalia.app.common.master;

import com.misalia.basis.label.LocalizedString;

/**
 * A master field, named by its group's field path and its own name.
 */
public final class MasterField {

    private final String path;
    private final LocalizedString label;

    private MasterField(String path, LocalizedString label) {
        this.path = path;
        this.label = label;
    }

    public static MasterField create(String fieldPath, String name, LocalizedString label) {
        // No separator is added here, so fieldPath must already end in one: MasterGroup.fieldPath
        // of "A/B" gives "A/B.", and the name "F" then makes "A/B.F".
        return new MasterField(fieldPath + name, label);
    }



    @Override
    public boolean equals(Object o) {
        return o instanceof MasterField && path.equals(((MasterField) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return path;
    }
}
