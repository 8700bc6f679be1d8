package com.misalia.app.common.document;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

/**
 * A case of a cell's drill-down as the Contributor's case panel edits it ({@link DrillDownSpec} is
 * one): its name, and the labels of the application and the form that it drills down to.
 */
public interface CaseEntry {

    LocalizedString getName();

    void setName(LocalizedString name);

    Label getApplicationLabel();

    void setApplicationLabel(Label applicationLabel);

    Label getFormLabel();

    void setFormLabel(Label formLabel);

    default LocalizedString getLabel() {
        return getName();
    }

    default void setLabel(LocalizedString label) {
        setName(label);
    }

    default Label getApplicationKey() {
        return getApplicationLabel();
    }

    default void setApplicationKey(Label key) {
        setApplicationLabel(key);
    }

    default Label getFormKey() {
        return getFormLabel();
    }

    default void setFormKey(Label key) {
        setFormLabel(key);
    }
}
