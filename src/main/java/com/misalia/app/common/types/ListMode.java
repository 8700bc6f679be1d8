package com.misalia.app.common.types;

/**
 * How a dimension's member list is given in a list spec: as a defined list, or as an expression
 * over the members.
 */
public enum ListMode {
    DEFINED,
    EXPRESSION
}
