package com.misalia.app.common.catalog.attributes;

/**
 * How a node of the dimension editor's tree shows: as one that may be edited, or as one that is
 * only read.
 */
public enum NodeIcon {

    READ_ONLY,

    EDITABLE
}
