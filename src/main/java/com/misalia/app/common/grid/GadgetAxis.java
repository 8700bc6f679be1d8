package com.misalia.app.common.grid;

/**
 * A row or a column of a form's cell table.
 */
public interface GadgetAxis {
}
