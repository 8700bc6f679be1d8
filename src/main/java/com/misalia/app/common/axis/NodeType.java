package com.misalia.app.common.axis;

import com.misalia.app.common.document.ScopeType;

/**
 * The kinds of axis nodes that the node tree tells apart: {@link ScopeType}'s values.
 */
public final class NodeType {

	public static final ScopeType AXIS = ScopeType.AXIS;

	public static final ScopeType LOOP = ScopeType.LOOP;

	public static final ScopeType VALUE = ScopeType.COLUMN_ROW;

	private NodeType() {
	}
}
