package com.misalia.base.model.naming;

import com.misalia.basis.content.items.Labelled;
import com.misalia.basis.content.items.Named;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.naming.NameKey;

/**
 * The key and names of the object that an editor's header shows (its label and name fields): the
 * selected key, whether it may be changed, and the names in each locale.
 */
public interface NameHandler extends Labelled, Named {

    NameKey getSelection();

    void setSelection(NameKey selection);

    /** True when the key may not be changed. */
    boolean isReadOnly();

    LocalizedString getSelectedState();

    void setState(LocalizedString state);

    /** True when the key and names may be edited now. */
    boolean isSelectable();

    boolean isMultiSelectable();
}
