package com.misalia.basis.model.core;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LocalizedString;

/**
 * Something that a label names, as a member, a column or an entry of a list.
 */
public interface Item extends Labeled {

    Label label();

    /** The item's display name in each language; none unless the item has one. */
    default LocalizedString name() {
        return null;
    }

    /** The item's name; name() unless the item gives another. */
    default LocalizedString getName() {
        return name();
    }

    /** The item's name in each language; none unless the item has one. */
    default LocalizedString getLocalized() {
        return null;
    }

    /** Option data that goes with the item; none unless the item has some. */
    default LocalizedString getOptions() {
        return null;
    }
}
