package com.misalia.app.common.spec;

import com.misalia.app.common.layout.FormLayout;
import com.misalia.base.core.FormMessage;

import java.util.List;
import java.util.Set;

/**
 * A document spec as the spec editor edits it: its grid of rows, columns and cell specs, its
 * parts (options, descriptors, specs, summary) and its axis's repeat count and outline level.
 * The program that opens the editor gives it.
 */
public interface DocumentSpec {

    /** The rows or the columns of the spec, found by key. */
    interface Axis {
        RowColumnSpec find(Object key);
    }

    /** The state of the spec now. */
    FormRecord snapshot();

    /** The cell spec of the slot; null where the slot has none. */
    CellSpec getCellSpec(CellSlot slot);

    Axis getRows();

    Axis getColumns();

    /** Makes the cell spec where the row and the column cross. */
    void addCellSpec(RowColumnSpec row, RowColumnSpec column);

    /** Takes the cell spec of the slot out. */
    void removeCellSpec(CellSlot slot);

    Object getOptions();

    Object getDescriptors();

    Object getSpecs();

    Object getSummary();

    /** The items that the spec's references are chosen from. */
    Object getSelection();

    /** The spec's elements that name none of the items of the layout. */
    List<FormMessage> validate(FormLayout layout, Set<String> itemNames);

    /** The references of the spec that the layout resolves. */
    List getReferences(FormLayout layout);

    int getRepeatCount();

    void setRepeatCount(int count);

    boolean isRepeatCountEditable();

    int getLevel();

    void setLevel(int level);

    boolean isLevelEditable();
}
