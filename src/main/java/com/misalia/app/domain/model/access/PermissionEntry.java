package com.misalia.app.domain.model.access;

import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LocalizedString;

/**
 * An access permission type as the access design edits it: its label, its names, its read permission
 * expression (the role name) and its write permission expression (the role value).
 */
public interface PermissionEntry extends Labeled {

    LocalizedString getSource();

    void setTexts(LocalizedString names);

    /** The read permission expression. */
    String getRoleName();

    void setRoleName(String expression);

    /** The write permission expression. */
    String getRoleValue();

    void setRoleValue(String expression);
}
