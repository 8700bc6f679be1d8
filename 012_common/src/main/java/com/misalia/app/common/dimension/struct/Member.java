package com.misalia.app.common.dimension.struct;

/**
 * A member of a dimension tree as the dimension editor selects, inserts and moves it.
 */
public interface Member {
}
