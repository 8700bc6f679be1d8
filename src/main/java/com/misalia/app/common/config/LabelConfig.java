package com.misalia.app.common.config;

import com.misalia.app.common.document.BlockList;
import com.misalia.app.common.document.ValueSpec;
import com.misalia.app.common.spec.CaseList;
import com.misalia.app.common.spec.WatermarkSpec;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.label.BaseLocalizedText;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.entry.Named;

/**
 * A column/row spec as the document-spec editor's column/row editor edits it
 * ({@code document.EditableColumnRowSpec} is one): its label and name, its title (the editor's
 * "label", an expression text, reset to the default title), whether it is suppressed (the
 * editor's "visible" flag, captioned "suppressed") and its borders suppressed (the "inverted"
 * flag), its value spec and its drill-down cases.
 */
public interface LabelConfig {

    Label label();

    void setLabel(Label label);

    LocalizedString getName();

    void setName(LocalizedString name);

    BaseLocalizedText getTitle();

    void setTitle(BaseLocalizedText title);

    void resetTitle();

    boolean isSuppressed();

    void setSuppressed(boolean flag);

    boolean isSuppressBorders();

    void setSuppressBorders(boolean flag);

    ValueSpec getDimensions();

    BlockList getMembers();

    /** The title. */
    default LocalizedText getLabel() {
        BaseLocalizedText title = getTitle();
        return null == title ? null : LocalizedText.of(title.toPairs());
    }

    default void setLabel(LocalizedText title) {
        setTitle(null == title ? null : BaseLocalizedText.of(title.toPairs()));
    }

    /** Sets the default title. */
    default void reset() {
        resetTitle();
    }

    default boolean isVisible() {
        return isSuppressed();
    }

    default void setVisible(boolean flag) {
        setSuppressed(flag);
    }

    default boolean isInverted() {
        return isSuppressBorders();
    }

    default void setInverted(boolean flag) {
        setSuppressBorders(flag);
    }

    default WatermarkSpec getUnitConfig() {
        return getDimensions();
    }

    default CaseList getColumnConfig() {
        return getMembers();
    }

    /** Sets the label that the setting carries. */
    default void setTextSetting(Labeled setting) {
        setLabel(null == setting ? null : setting.label());
    }

    /** Sets the name that the setting carries. */
    default void setLocaleSetting(Named setting) {
        setName(null == setting ? null : setting.getName());
    }
}
