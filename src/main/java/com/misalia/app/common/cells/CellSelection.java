package com.misalia.app.common.cells;

import com.misalia.app.common.document.CellSpecKey;
import com.misalia.app.common.spec.AxisElementSpec;

/**
 * What is selected in a document design's grid: an axis element spec, a cell slot, or neither
 * (a settings tab). A new selection is a new object, so a page can tell by identity whether the
 * selection moved since it was made.
 */
public final class CellSelection {

    private final AxisElementSpec axisSpec;
    private final CellSpecKey cellSlot;

    public CellSelection(final AxisElementSpec axisSpec, final CellSpecKey cellSlot) {
        this.axisSpec = axisSpec;
        this.cellSlot = cellSlot;
    }

    /** The selected axis element spec, or null. */
    public AxisElementSpec getAxisSpec() {
        return axisSpec;
    }

    /** The selected cell slot, or null. */
    public CellSpecKey getCellSlot() {
        return cellSlot;
    }

    /** Whether this is the selection of the spec and the slot (the spec by identity). */
    public boolean isOf(final AxisElementSpec spec, final CellSpecKey slot) {
        return axisSpec == spec && (cellSlot == null ? slot == null : cellSlot.equals(slot));
    }
}
