/*
 * Declares a node in a tree of document items, with depth, type, child and element lists,
 * containment and common-ancestor queries, a text expression and style rules.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.textexp.ExpressionCompiler;

import java.util.List;

public interface DocumentItem {
	int getDepth();

	ScopeType getType();

	List<DocumentItem> getChildren();

	List<DocumentItem> getElements();

	boolean contains(final DocumentItem item);

	DocumentGroup getField();

	DocumentItem getCommonAncestor(final DocumentItem item);

	ExpressionCompiler getTextExpression();

	CompiledRuleList getStyleInfo();
}
