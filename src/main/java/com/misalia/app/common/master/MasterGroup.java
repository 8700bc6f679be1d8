package com.misalia.app.common.master;

import com.misalia.basis.label.LocalizedString;

/**
 * A group of master fields, named by its path below its parent group: "PARENT/NAME". Its fields
 * are named below the group's field path, "PARENT/NAME.FIELD".
 */
public final class MasterGroup {

    private final String path;
    private final LocalizedString label;

    private MasterGroup(String path, LocalizedString label) {
        this.path = path;
        this.label = label;
    }

    /** A group below the parent path; a null or empty parent path makes a top group. */
    public static MasterGroup create(String parentPath, String name, LocalizedString label) {
        String path = (parentPath == null || parentPath.isEmpty()) ? name : parentPath + "/" + name;
        return new MasterGroup(path, label);
    }

    /** The path that child groups are created under. */
    public String groupPath() {
        return path;
    }

    /** The prefix of the fields of this group. */
    public String fieldPath() {
        return path + ".";
    }


    public void register(MasterCatalog catalog) {
        catalog.addGroup(this);
    }

    @Override
    public String toString() {
        return path;
    }
}
