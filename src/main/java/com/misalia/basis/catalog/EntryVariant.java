package com.misalia.basis.catalog;

import com.misalia.basis.data.label.DialogFactory;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LocalizedString;

/**
 * One of the values that a catalog entry of the enumeration kind defines: its label, its name, and
 * whether it is the entry's default value.
 */
public interface EntryVariant extends Labeled {

    void setLabel(Label label);

    LocalizedString getName();

    void setName(DialogFactory name);

    boolean isDefault();

    void setDefault(boolean value);
}
