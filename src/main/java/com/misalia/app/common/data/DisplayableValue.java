package com.misalia.app.common.data;

import com.misalia.app.common.dimension.model.ValueKind;
import com.misalia.app.common.localledger.ProtectionLevel;
import com.misalia.app.common.status.EditStatus;
import com.misalia.basis.data.value.Option;
import com.misalia.basis.message.Severity;

import java.util.List;

/**
 * A cell of a document table as the form grid shows and edits it: its text, how it is edited
 * (typed, through a dialog or chosen from a list), whether it may be edited and how it is marked.
 */
public interface DisplayableValue {

    /** How a cell's value is entered. */
    enum FormatKind {
        TEXT,
        DIALOG,
        CHOICE
    }

    /** The entry format of a cell. */
    interface Format {
        FormatKind getKind();
    }

    /** The type of a cell's value. */
    interface ValueType {
        ValueKind getKind();
    }

    /** The ledger's protection of the cell. */
    ProtectionLevel getState();

    /** The edit status that follows from the cell's protection. */
    default EditStatus getEditStatus() {
        return EditStatus.of(getState());
    }

    default EditStatus getEditState() {
        return getEditStatus();
    }

    /** The severity of the cell's validation message, null when it has none. */
    Severity getSeverity();

    Format getFormat();

    ValueType getType();

    boolean isNumeric();

    /** True when the cell shows the translation of its key rather than a value. */
    boolean isPlainText();

    Object getTranslationKey();

    /** True when the cell shows the translation of its key ({@link #isPlainText()}). */
    default boolean isTranslatable() {
        return isPlainText();
    }

    /** How the cell's text is aligned: a number to the right, any other value to the left. */
    default com.misalia.app.common.document.Alignment getAlignment() {
        return isNumeric() ? com.misalia.app.common.document.Alignment.RIGHT : com.misalia.app.common.document.Alignment.LEFT;
    }

    boolean isLink();

    /** True when a markup value may be shown with its links. */
    boolean isLinkable();

    /** The value as stored, before formatting. */
    String getRawText();

    /** The text that an editor starts from. */
    String getText();

    /** Enters the text as the cell's new value. */
    void setText(String text);

    /** Empties the cell. */
    void clear();

    /** The text that is copied out of the table. */
    String getDisplayText();

    Object getValue();

    /** Sets the option that a dialog cell's editor chose. */
    void setValue(Option value);

    /** The options that a dialog cell's editor offers. */
    List<?> getOptions();

    /** The items that a choice cell offers. */
    List<?> getChoices();

    Object getSelectedChoice();
}
