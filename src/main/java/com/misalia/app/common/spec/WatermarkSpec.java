package com.misalia.app.common.spec;

import com.misalia.app.common.document.DocumentContext2;
import com.misalia.app.common.document.DocumentChoice;
import com.misalia.app.common.ledger.LabelSelector;
import com.misalia.basis.format.FormatSpec;
import com.misalia.basis.format.NumberFormatSpec;
import com.misalia.basis.number.NumberFormat;

/**
 * A cell's value settings as the document-spec editor's cell panel edits them
 * ({@code document.ValueSpec} holds them): the text is the formula, locked the protection (fixed
 * while the formula's result is reflected), visible whether the formula's result is reflected to
 * the ledger (only with a formula), opaque whether it is printed as text with markup, the type its
 * sign type and the parameters where the value is read from.
 */
public interface WatermarkSpec {

    String getRawFormula();

    void setFormula(String formula);

    boolean isProtected();

    void setProtected(boolean protectedValue);

    boolean hasFormula();

    boolean isReflectCalc();

    void setReflectCalc(boolean reflectCalc);

    boolean isFormatWithMarkup();

    void setFormatWithMarkup(boolean formatWithMarkup);

    DocumentContext2 getSignType();

    void setSignType(DocumentContext2 signType);

    LabelSelector getSourceRef();

    FormatSpec getFormat();

    void setFormat(NumberFormat format);

    /** The value's number format, as the unit-format editor edits it. */
    default NumberFormatSpec getUnitFormat() {
        return NumberFormatSpec.of(getFormat());
    }

    default void setUnitFormat(NumberFormatSpec format) {
        setFormat(format);
    }

    default String getText() {
        return getRawFormula();
    }

    default void setText(String text) {
        setFormula(text);
    }

    default boolean isLocked() {
        return isProtected();
    }

    default void setLocked(boolean locked) {
        setProtected(locked);
    }

    /** Protection is fixed while the formula's result is reflected. */
    default boolean isLockEditable() {
        return !isReflectCalc();
    }

    default boolean isVisible() {
        return isReflectCalc();
    }

    default void setVisible(boolean visible) {
        setReflectCalc(visible);
    }

    /** Reflection needs a formula. */
    default boolean isVisibilityEditable() {
        return hasFormula();
    }

    default boolean isOpaque() {
        return isFormatWithMarkup();
    }

    default void setOpaque(boolean opaque) {
        setFormatWithMarkup(opaque);
    }

    default WatermarkType getType() {
        return getSignType();
    }

    default void setType(WatermarkType type) {
        setSignType((DocumentContext2) type);
    }

    default LabelSelector getParameters() {
        return getSourceRef();
    }

    /*
     * The same settings as the cell's value form (uimodel.documentform.DocumentFormModel) reads and
     * writes them: the title is the formula, enabled the protection, visible the reflection, checked
     * the markup, the document choice the sign type and the dimensions the parameters.
     */

    default String getTitle() {
        return getRawFormula();
    }

    default void setTitle(String title) {
        setFormula(title);
    }

    default boolean isEnabledEditable() {
        return isLockEditable();
    }

    default boolean isEnabled() {
        return isProtected();
    }

    default void setEnabled(boolean enabled) {
        setProtected(enabled);
    }

    default boolean isVisibleEditable() {
        return isVisibilityEditable();
    }

    default boolean isChecked() {
        return isFormatWithMarkup();
    }

    default void setChecked(boolean checked) {
        setFormatWithMarkup(checked);
    }

    default DocumentChoice getDocumentChoice() {
        return getSignType();
    }

    default void setDocumentChoice(DocumentChoice choice) {
        setSignType((DocumentContext2) choice);
    }

    default LabelSelector getDimensions() {
        return getSourceRef();
    }
}
