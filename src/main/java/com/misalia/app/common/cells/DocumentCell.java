package com.misalia.app.common.cells;

import com.misalia.app.common.content.model.ContentType;
import com.misalia.app.common.document.Alignment;
import com.misalia.app.common.localledger.ProtectionLevel;
import com.misalia.app.common.model.CellFlag;

/**
 * A cell of a document table as a form shows and edits it: its value and edit text, how it is
 * entered (typed, picked from a drop-down, toggled), whether it may be written and how it is
 * marked.
 */
public interface DocumentCell {

    /** How a cell's value is entered. */
    enum InputKind {
        INPUT,
        DROPDOWN,
        CHECKBOX
    }

    /** The entry format of a cell. */
    interface Format {
        InputKind getKind();
    }

    /** What the cell's value is; two cells with equal descriptors show one value. */
    interface Descriptor {
        ContentType getContentType();
    }

    /** Whether the cell is linked to the cell at the same place of another table. */
    final class LinkState {
        public final boolean linked;

        public LinkState(boolean linked) {
            this.linked = linked;
        }
    }

    /** The ledger's protection of the cell. */
    ProtectionLevel getPermissions();

    /** The cell's kind, which follows from its protection. */
    default CellKind getKind() {
        return CellKind.of(getPermissions());
    }

    /** The cell's flag, or null when it has none. */
    CellFlag getFlag();

    Format getFormat();

    Descriptor getDescriptor();

    LinkState getLinkState();

    Alignment getAlignment();

    boolean isNumeric();

    boolean isLink();

    /** True when a formatted value may be shown formatted. */
    boolean isFormatted();

    /** True when a click toggles the cell's value. */
    boolean isToggleable();

    /** True when the cell shows the text of its key rather than a value. */
    boolean hasTextKey();

    Object getTextKey();

    Object getValue();

    /** The key that a drop-down cell's value is shown by. */
    Object getValueKey();

    /** The text that an editor starts from. */
    String getText();

    /** Enters the text as the cell's new value. */
    void setText(String text);

    /** The text that the cell's editor holds. */
    String getEditText();

    void setEditText(String text);

    /** Runs the cell's action, as a click on a toggle or a link does. */
    void activate();
}
