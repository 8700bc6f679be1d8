package com.misalia.basis.model.data;

import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.label.Label;

import java.util.Locale;

/**
 * The label and the group name of an item, as a label-and-name field of a page shows and edits
 * them, in the locales that the name may be given in.
 */
public interface LabelAdapter {

    Label label();

    void setLabel(Label label);

    boolean isReadOnly();

    LocalizedText getFormGroup();

    void setFormGroup(LocalizedText text);

    boolean isEditable();

    boolean isSortable();

    Locale[] getLocales();
}
