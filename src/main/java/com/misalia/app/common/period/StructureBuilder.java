package com.misalia.app.common.period;

import com.misalia.app.common.parsing.MarkupRouter;

/**
 * The router of a period structure document: the period handlers hand it the events that they
 * pass on.
 */
public class StructureBuilder extends MarkupRouter<XmlHandler> implements XmlRouter {

	public void setRootHandler(XmlHandler handler) {
		setParser(handler);
	}

	public void setDelegate(XmlHandler handler) {
		setParser(handler);
	}
}
