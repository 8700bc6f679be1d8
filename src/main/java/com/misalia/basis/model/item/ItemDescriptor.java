package com.misalia.basis.model.item;

import java.util.Locale;

/**
 * The label and the name of an item, as a list page's label-and-name field shows and edits them,
 * in the locales that the name may be given in.
 */
public interface ItemDescriptor {

    ItemLabel label();

    void setLabel(ItemLabel label);

    boolean isReadOnly();

    ItemName getFormValue();

    void setFormValue(ItemName name);

    boolean isEnabled();

    boolean isMultiSelect();

    Locale[] getLocales();
}
