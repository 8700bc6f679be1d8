package com.misalia.app.domain.model.design;

import com.misalia.app.common.dimension.model.DimensionValue;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.label.Label;
import com.misalia.basis.model.data.ItemRef;

import java.io.Serializable;

/**
 * An item of a package in the process designer: its label and name, the form list, route, form
 * items and label items it goes with, its Excel file, its dimension and its flags.
 */
public interface PackageItem extends Serializable {

    void setLabel(Label label);

    Label getLabelText();

    LocalizedText getLocalizedName();

    void setLocalizedName(LocalizedText name);

    ItemRef getFormList();

    void setFormList(ItemRef formList);

    ItemRef getRoute();

    void setRoute(ItemRef route);

    ItemRef<FormItem> getFormItemsRef();

    void setFormItemsRef(ItemRef<FormItem> items);

    ItemRef<FormItem> getLabelItems();

    void setLabelItems(ItemRef<FormItem> items);

    String getExcelFileName();

    /** Attaches the file of the package (its name and content), or removes it with nulls. */
    default void setContent(String fileName, com.misalia.basis.util.lang.Content content) {
        throw new UnsupportedOperationException(getClass().getName() + " has no file");
    }

    DimensionValue getDimension();

    /** The member that the package's access names; null for none. */
    default void setDimension(DimensionValue dimension) {
        throw new UnsupportedOperationException(getClass().getName() + " names no member");
    }

    boolean isHideForms();

    void setHideForms(Boolean hideForms);

    boolean isActive();

    void setActive(boolean active);

    boolean isEnabled();

    void setEnabled(boolean enabled);
}
