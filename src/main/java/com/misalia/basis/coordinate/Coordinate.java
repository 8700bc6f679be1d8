package com.misalia.basis.coordinate;

/**
 * A coordinate set at the document, column, row or cell level; the most specific one that is set
 * wins (DimensionResolver2.resolveCoordinate).
 */
public interface Coordinate {
}
