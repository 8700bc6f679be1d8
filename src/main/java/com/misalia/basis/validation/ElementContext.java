package com.misalia.basis.validation;

/**
 * Holds the state that receives events; a child state takes its parent's place and gives it back.
 */
interface ElementContext {

    /**
     * Puts replacement in place of state and returns the index of that place.
     */
    int replace(ElementState state, ElementState replacement);
}
