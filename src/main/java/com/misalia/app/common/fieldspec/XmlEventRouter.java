package com.misalia.app.common.fieldspec;

/**
 * The SAX handler that feeds a transformation spec parser.
 */
final class XmlEventRouter extends ElementRecorder {

	/** Sets the parser that reads the document from its start. */
	void setParser(ElementHandler parser) {
		setHandler(parser);
	}
}
