package com.misalia.app.common.fieldspec;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/**
 * Passes parser events to the node that reads the document at this point. A node hands its place
 * to another with replaceChild and then has the event sent again.
 */
interface HandlerRoot {

	/** Puts child in the place of original and returns the index of that place. */
	int replaceChild(ElementHandler original, ElementHandler child);

	void sendEnterElement(int index, String uri, String localName, String qName, Attributes atts)
			throws SAXParseException;

	void sendLeaveElement(int index, String uri, String localName, String qName) throws SAXParseException;

	void sendEnterAttribute(int index, String uri, String localName, String qName) throws SAXParseException;

	void sendLeaveAttribute(int index, String uri, String localName, String qName) throws SAXParseException;

	void sendText(int index, String text) throws SAXParseException;
}
