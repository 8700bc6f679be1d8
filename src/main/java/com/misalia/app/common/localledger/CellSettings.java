package com.misalia.app.common.localledger;

/**
 * Keeps the settings of a cell beside its raw value, like access constraints or bounds.
 */

final class CellSettings
{
    /**
     * True, if the cell may be read.
     */

    boolean readable = true;

    /**
     * True, if the cell may be changed.
     */

    boolean writable = true;

    /**
     * The lower bound of the cell's content; {@link #UNSET_BOUND} while no bound is set.
     */

    int lowerBound = UNSET_BOUND;

    /**
     * True, if the cell may not be displayed.
     */

    boolean hidden = false;

    /**
     * True, if the cell is locked.
     */

    boolean locked = false;

    /**
     * True, if the cell is in a forced state.
     */

    boolean forced = false;

    /**
     * The constants of the cell, {@code null} if there are none.
     */

    CellConstants constants = null;

    /**
     * The value that marks a bound as not set.
     */

    private static final int UNSET_BOUND = Integer.MIN_VALUE;
}
