package com.misalia.app.common.cells;

/**
 * A reference to a cell spec of a document's design (a table spec), as an editor page remembers
 * it to tell whether another one was selected since.
 */
public interface SpecRef {
}
