package com.misalia.app.common.spec;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.text.item.ItemKey;

/**
 * A case of a cell's drill-down as the document-spec editor's case panel edits it
 * ({@code document.DrillDownSpec} is one): its name and the key of the form it drills down to.
 */
public interface CaseEntry {

    LocalizedString getName();

    void setName(LocalizedString name);

    Label getFormLabel();

    void setFormLabel(Label formLabel);

    default LocalizedString getCaseValue() {
        return getName();
    }

    default void setCaseValue(LocalizedString name) {
        setName(name);
    }

    default ItemKey getDescriptorKey() {
        return getFormLabel();
    }

    default void setDescriptorKey(Label key) {
        setFormLabel(key);
    }
}
