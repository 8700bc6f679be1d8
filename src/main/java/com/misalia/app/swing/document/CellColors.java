/*
 * Chooses the background color of a document cell from three inputs, in order of precedence:
 * whether its value is shown, its flag, and its kind. Kinds map to colors through a table filled
 * once in a static block, and several protected-like kinds share one color.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.cells.CellKind;
import com.misalia.app.common.model.CellFlag;
import com.misalia.app.common.cells.DocumentCell;
import com.misalia.basis.core.model.LogCategory;
import com.misalia.basis.model.support.Loggers;
import com.misalia.basis.util.logging.Logger;
import com.misalia.basis.util.swing.Palette;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

final class CellColors {

    static final Logger logger =
        Loggers.getLogger(CellColors.class, LogCategory.GENERAL);


    // ______________________________________________________________________________________________
    // generator codes for logging messages
    static final String CODE_001 = "001";
    static final String CODE_002 = "002";
    static final String CODE_003 = "003";
    static final String CODE_004 = "004";
    static final String CODE_005 = "005";

    // shared constant for logging call without parameters
    static final Object[] EMPTY_ARGS = new Object[0];

    /**
     * Filled only by the static block below; kinds not listed there fall back to neutral in
     * colorFor.
     */
    private static final Map<CellKind, Color> colorByKind = new HashMap<CellKind, Color>();

    static {
        colorByKind.put(CellKind.INPUT, Palette.INPUT);
        colorByKind.put(CellKind.PROTECTED, DocumentColors.PROTECTED_CELLS.getColor());
        colorByKind.put(CellKind.LOCKED, DocumentColors.PROTECTED_CELLS.getColor());
        colorByKind.put(CellKind.READ_ONLY, DocumentColors.PROTECTED_CELLS.getColor());
        colorByKind.put(CellKind.FIXED, DocumentColors.PROTECTED_CELLS.getColor());
        colorByKind.put(CellKind.INACTIVE, DocumentColors.INACTIVE_CELLS.getColor());
        colorByKind.put(CellKind.CALCULATED, DocumentColors.CALCULATED_CELLS.getColor());
        colorByKind.put(CellKind.PROHIBITED, DocumentColors.PROHIBITED_CELLS.getColor());
        colorByKind.put(CellKind.PLAIN, Palette.NEUTRAL);
    }


    /**
     * A shown value wins and is highlighted. Otherwise a non-null flag decides alone: NONE gives
     * neutral, every other flag gives highlight, and the kind is ignored. Only when there is no
     * flag is the kind looked up, and a kind missing from the map gives neutral. The cell must be
     * non-null whenever isValueShown is false.
     */
    static Color colorFor(final DocumentCell cell, final boolean isValueShown) {
        if (isValueShown) {
            return Palette.HIGHLIGHT;
        }

        if (cell.getFlag() != null) {
            if (CellFlag.NONE.equals( cell.getFlag() )) {
                return Palette.NEUTRAL;
            }
            return Palette.HIGHLIGHT;
        }

        final Color colorForCellState = colorByKind.get( cell.getKind() );
        if (colorForCellState != null) {
            return colorForCellState;
        }
        return Palette.NEUTRAL;
    }

    /** The background of a cell; see colorFor. */
    static Color backgroundFor(final DocumentCell cell, final boolean isValueShown) {
        // Delegates unchanged, so the background and colorFor always agree.
        return colorFor(cell, isValueShown);
    }

}
