package com.misalia.app.common.contract;

import org.xml.sax.SAXParseException;

import com.misalia.app.common.parsing.MarkupRouter;

/**
 * The router of a licence document: the licence nodes hand it the events that they pass on. What
 * the nodes write is kept for tracing.
 */
class LicenseDocumentHandler extends MarkupRouter<XmlCallbacks> implements XmlEventHandler {

	/** Sets the node that reads the document from its start. */
	void setDelegate(XmlCallbacks delegate) {
		setParser(delegate);
	}

	// --- XmlEventHandler ---

	/** The end of an element. */
	@Override
	public void characters(int index, String namespace, String local, String qualified) throws SAXParseException {
		addEndElement(index, namespace, local, qualified);
	}
}
