package com.misalia.core.model.tree;

/**
 * The kind of a node of a design tree, which a node inserted into the tree is given (a member's
 * {@link com.misalia.app.common.dimension.model.MemberType} is one).
 */
public interface NodeType {
}
