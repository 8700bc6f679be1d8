package com.misalia.app.common.document;

import com.misalia.basis.data.item.NamedItem;

/**
 * A candidate member of a row of a form's table: its label, and the key of its name, which the
 * table's translator turns into the name shown.
 */
public interface MemberItem extends NamedItem {

    /** The key of the member's name, as the translator reads it. */
    Object getNameKey();
}
