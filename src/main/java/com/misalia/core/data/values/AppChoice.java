package com.misalia.core.data.values;

/**
 * A value that a cell of a form's comparison stands for (the comparison history rows), as a point
 * of view translates it for the reader.
 */
public interface AppChoice {
}
