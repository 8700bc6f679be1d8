package com.misalia.app.common.document;

/**
 * A node of a document spec's axis tree, as the design panel keeps the one its page was built for
 * ({@link ElementNode} is one).
 */
public interface SpecNode {
}
