package com.misalia.app.common.fieldspec;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/**
 * What a transformation spec parser asks of the reader that feeds it: taking elements and
 * attributes, and sending an event again to the node that is current now. The attribute events
 * are called warning (start) and error (end) there.
 */
interface ChildHandler extends ParserContext {

	void consumeStartElement(String uri, String localName, String qName, Attributes atts);

	void consumeEndElement(String uri, String localName, String qName);

	/** The index of the attribute among those of the element taken last, or -1. */
	int getAttributeIndex(String uri, String localName);

	void consumeAttribute(int index) throws SAXParseException;

	void forwardStartElement(int cookie, String uri, String localName, String qName, Attributes atts)
			throws SAXParseException;

	void forwardEndElement(int cookie, String uri, String localName, String qName) throws SAXParseException;

	void forwardWarning(int cookie, String uri, String localName, String qName) throws SAXParseException;

	void forwardError(int cookie, String uri, String localName, String qName) throws SAXParseException;

	void forwardCharacters(int cookie, String text) throws SAXParseException;
}
