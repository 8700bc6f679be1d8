package com.misalia.app.domain.model.design;

import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.label.Label;
import com.misalia.basis.model.data.ItemRef;
import com.misalia.basis.util.collection.ItemList;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * A package of a process definition as the process designer edits it: its items, forms and headers,
 * the labels it uses, its form reference and group, and its flags.
 */
public interface PackageInfo extends Serializable {

    ItemList<PackageItem> getItems();

    List<?> getForms();

    /** The form lists that the process's forms are chosen from. */
    List<?> getFormLists();

    List<?> getHeaderList();

    List<?> getSelectionItems();

    /** The labels that the package's items use. */
    Set<Label> getLabelSet();

    ItemRef getFormRef();

    void setFormRef(ItemRef formRef);

    void setFormGroup(LocalizedText formGroup);

    boolean isPrimary();

    void setPrimary(boolean primary);

    boolean isSecondary();

    void setSecondary(boolean secondary);

    boolean isTertiary();

    void setTertiary(boolean tertiary);
}
