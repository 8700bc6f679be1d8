package com.misalia.app.design.nodes;

/**
 * A node of the design tree that stands for one of the application's dimensions (one that a new
 * dimension may borrow).
 */
public interface MemberNode extends com.misalia.basis.core.types.Element {
}
