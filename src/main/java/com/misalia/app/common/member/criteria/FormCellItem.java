package com.misalia.app.common.member.criteria;

import com.misalia.basis.label.LocalizedString;

/**
 * A member that member criteria selected, as the member list shows it: its level in the list, its
 * name and its label.
 */
public interface FormCellItem {

    int getLevel();

    String getName();

    /** The member's label in the application's languages; null for none. */
    LocalizedString getLabel();
}
