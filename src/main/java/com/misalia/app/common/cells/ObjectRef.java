package com.misalia.app.common.cells;

/**
 * A reference to an object of a document's design that a cell shows (a text spec), as an editor
 * page remembers it to tell whether another one was selected since.
 */
public interface ObjectRef {
}
