package com.misalia.app.common.master;

import org.xml.sax.Attributes;

/**
 * Passes parser events to the node that reads the document at this point. A node hands its place
 * to a child, or back to its parent, with replaceChild and then has the event sent again.
 */
interface XmlDispatcher {

	/** Puts child in the place of original and returns the index of that place. */
	int replaceChild(XmlEventWriter original, XmlEventWriter child);

	void dispatchStartElement(int index, String uri, String localName, String qName, Attributes atts);

	void dispatchEndElement(int index, String uri, String localName, String qName);

	void dispatchStartBlock(int index, String uri, String localName, String qName);

	void dispatchEndBlock(int index, String uri, String localName, String qName);

	void dispatchText(int index, String text);
}
