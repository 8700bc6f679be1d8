package com.misalia.basis.edit;

/**
 * What an edited text is entered in: the editor hands it to the cell with the text, and the cell
 * reads the value from the text under it (a value formatter is one).
 */
public interface EditContext {
}
