package com.misalia.app.common.dimension;

import com.misalia.app.common.parsing.MarkupRouter;

/**
 * SAXイベントを現在のハンドラへ中継します。
 * <p>
 * The dimension handlers hand it the events that they pass on.
 */
public class EventForwarder extends MarkupRouter<SaxEventHandler> implements NestedParseListener {

	// NestedParseListener

	@Override
	public int findHandlerIndex(SaxEventHandler parent, SaxEventHandler child) {
		return compareNodes(parent, child);
	}
}
