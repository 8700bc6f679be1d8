/*
 * Picks which of the document, column, row and cell levels supplies a dimension scope, dimension,
 * coordinate, spec or scope level, all by the same precedence. A cell-level value always wins. A
 * column or row value present on its own comes next. When both column and row are present, a
 * DocumentFlags test decides between them. The document level comes last. resolveDimensionMap
 * applies this to whole label sets and returns a read-only map, while the other four methods
 * compare single values and treat null as absent; each method consults a different flag. The class
 * keeps no state besides its logger, so its methods can be called in any order.
 */
package com.misalia.app.common.document;

import com.misalia.basis.coordinate.Coordinate;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.logging.LocalizedName;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class DimensionResolver2 {
    private static final Class                            ownerClass = DimensionResolver2.class;
    private static final LocalizedName                    logger     = new LocalizedName(ownerClass);

    /**
     * Calculates and returns the map that maps dimensions to their scopes.
     * 
     * @param flags Decides the scope of a dimension found in both column and row spec.
     * @param docSpec All dimensions in document spec.
     * @param columnSpec All dimensions in column spec.
     * @param rowSpec All dimensions in row spec.
     * @param cellSpec All dimensions in cell spec.
     * 
     * @return The map that maps dimensions to their scopes.
     */
    static Map<Label, SpecScope> resolveDimensionMap(
        final DocumentFlags flags,
        final Set<Label> docSpec,
        final Set<Label> columnSpec,
        final Set<Label> rowSpec,
        final Set<Label> cellSpec)
    {
        // The union holds each label once even when several specs list it. Every set must be
        // non-null, since addAll throws NullPointerException for null, while an empty set simply
        // adds nothing.
        final Set<Label> dimensionSet = new HashSet<Label>();
        dimensionSet.addAll(docSpec);
        dimensionSet.addAll(columnSpec);
        dimensionSet.addAll(rowSpec);
        dimensionSet.addAll(cellSpec);

        final Map<Label, SpecScope> dimensionMap = new HashMap<Label, SpecScope>();
        // Each label gets exactly one scope by fixed precedence: cell, then column only, then row
        // only, then both column and row, then document only.
        for (final Label dimension : dimensionSet) {
            final boolean isInCellSpec = cellSpec.contains(dimension);
            final boolean isInColumnSpec = columnSpec.contains(dimension);
            final boolean isInRowSpec = rowSpec.contains(dimension);
            final boolean isInDocSpec = docSpec.contains(dimension);

            // Cell membership wins over every other, e.g. a label listed in the doc, row and cell
            // specs maps to CELL.
            if (isInCellSpec) {
                dimensionMap.put(dimension, SpecScope.CELL);
            }
            else if (isInColumnSpec && !isInRowSpec) {
                dimensionMap.put(dimension, SpecScope.COLUMN);
            }
            else if (!isInColumnSpec && isInRowSpec) {
                dimensionMap.put(dimension, SpecScope.ROW);
            }
            else if (isInColumnSpec && isInRowSpec) {
                if (flags.isAllowed(dimension)) {
                    dimensionMap.put(dimension, SpecScope.COLUMN);
                }
                else {
                    dimensionMap.put(dimension, SpecScope.ROW);
                }
            }
            else if (isInDocSpec) {
                dimensionMap.put(dimension, SpecScope.DOCUMENT);
            }
            else {
                throw new IllegalStateException("Dimension [" + dimension + "] not found... Should be a bug.");
            }
        }

        // The trace repeats the membership tests for each label and only runs when the logger is
        // enabled, so the extra lookups cost nothing otherwise.
        if (logger.isEnabled()) {
            logger.debug("");
            for (final Label dimension : dimensionSet) {
                logger.debug(" ", dimension);
                logger.debug("    ", "doc     spec --->", docSpec.contains(dimension));
                logger.debug("    ", "column  spec --->", columnSpec.contains(dimension));
                logger.debug("    ", "row     spec --->", rowSpec.contains(dimension));
                logger.debug("    ", "cell    spec --->", cellSpec.contains(dimension));

                logger.debug("    ", "Use column member --->", flags.isAllowed(dimension));
                logger.debug("    ", "[Result] --->", dimensionMap.get(dimension));
            }
        }
        // Callers get a read-only view; put or remove on it throws UnsupportedOperationException.
        return Collections.unmodifiableMap(dimensionMap);
    }

    /**
     * Single-value form of the same precedence, with null meaning absent: cell first, then column
     * or row alone, with flags.isVisible choosing column when both are set, and documentDimension
     * last, which may itself be null, so the result can be null.
     */
    static Label resolveDimension(
        final DocumentFlags flags,
        final Label documentDimension,
        final Label columnDimension,
        final Label rowDimension,
        final Label cellDimension)
    {
        Label result;
        if (cellDimension != null) {
            result = cellDimension;
        }
        else {
            if (columnDimension != null) {
                if (rowDimension == null) {
                    result = columnDimension;
                }
                else {
                    if (flags.isVisible()) {
                        result = columnDimension;
                    }
                    else {
                        result = rowDimension;
                    }
                }
            }
            else {
                if (rowDimension == null) {
                    result = documentDimension;
                }
                else {
                    result = rowDimension;
                }
            }
        }
        return result;
    }

    /**
     * Same precedence applied to coordinates, but flags.isEditable decides between column and row
     * when both are given; e.g. with column and row set, cell null and isEditable false, the
     * result is rowCoordinate.
     */
    static Coordinate resolveCoordinate(
        final DocumentFlags flags,
        final Coordinate documentCoordinate,
        final Coordinate columnCoordinate,
        final Coordinate rowCoordinate,
        final Coordinate cellCoordinate)
    {
        Coordinate result;
        if (cellCoordinate != null) {
            result = cellCoordinate;
        }
        else {
            if (columnCoordinate != null) {
                if (rowCoordinate == null) {
                    result = columnCoordinate;
                }
                else {
                    if (flags.isEditable()) {
                        result = columnCoordinate;
                    }
                    else {
                        result = rowCoordinate;
                    }
                }
            }
            else {
                if (rowCoordinate == null) {
                    result = documentCoordinate;
                }
                else {
                    result = rowCoordinate;
                }
            }
        }
        return result;
    }

    /**
     * Three-level form: cellSpec first. When documentSpec and columnRowSpec are both set,
     * flags.isCollapsed true keeps documentSpec and false keeps columnRowSpec. Either one alone is
     * returned as is, and null comes back when all three are null.
     */
    static DocumentContext2 resolveSpec(
        final DocumentFlags flags,
        final DocumentContext2 documentSpec,
        final DocumentContext2 columnRowSpec,
        final DocumentContext2 cellSpec)
    {
        DocumentContext2 result;
        if (cellSpec != null) {
            result = cellSpec;
        }
        else {
            if (documentSpec != null) {
                if (columnRowSpec == null) {
                    result = documentSpec;
                }
                else {
                    if (flags.isCollapsed()) {
                        result = documentSpec;
                    }
                    else {
                        result = columnRowSpec;
                    }
                }
            }
            else {
                if (columnRowSpec == null) {
                    result = null;
                }
                else {
                    result = columnRowSpec;
                }
            }
        }
        return result;
    }

    /**
     * Scope level from which spec strings are non-null: CELL first, COLUMN or ROW when only one of
     * those is set, and flags.isRemovable choosing COLUMN over ROW when both are. The result is
     * null when none is set; DOCUMENT is never returned here.
     */
    static SpecScope resolveLevel(
        final DocumentFlags flags,
        final String columnSpecString,
        final String rowSpecString,
        final String cellSpecString)
    {
        SpecScope result;
        if (cellSpecString != null) {
            result = SpecScope.CELL;
        }
        else {
            if (columnSpecString != null) {
                if (rowSpecString == null) {
                    result = SpecScope.COLUMN;
                }
                else {
                    if (flags.isRemovable()) {
                        result = SpecScope.COLUMN;
                    }
                    else {
                        result = SpecScope.ROW;
                    }
                }
            }
            else {
                if (rowSpecString == null) {
                    result = null;
                }
                else {
                    result = SpecScope.ROW;
                }
            }
        }
        return result;
    }
}
