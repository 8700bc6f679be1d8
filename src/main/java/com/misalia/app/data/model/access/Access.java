package com.misalia.app.data.model.access;

import java.io.Serializable;
import java.util.EnumSet;
import java.util.Set;

/**
 * The rights that the tasks running on a workspace hold now: a task that reads or writes the
 * open application holds both, so nothing else may write it meanwhile.
 */
public final class Access implements Serializable {

    public static final Access NONE = new Access(EnumSet.noneOf(Right.class));
    public static final Access ALL = new Access(EnumSet.allOf(Right.class));

    private final Set<Right> rights;

    private Access(Set<Right> rights) {
        this.rights = rights;
    }

    public boolean allows(Right right) {
        return rights.contains(right);
    }
}
