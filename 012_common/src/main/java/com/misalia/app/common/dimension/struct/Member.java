package com.misalia.app.common.dimension.struct;

/**
 * A member of a dimension tree as the dimension editor selects, inserts and moves it (the tree's
 * nodes are {@link DimensionMember}s).
 */
public interface Member {
}
