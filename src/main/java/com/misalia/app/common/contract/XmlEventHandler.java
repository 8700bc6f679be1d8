/*
 * A slot-addressed event sink: a caller swaps a node into a slot with replaceChild, which returns
 * that slot's index, and then sends an element, tag or text event to that slot by index, as
 * XmlNodeWriter does.
 */
package com.misalia.app.common.contract;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

public interface XmlEventHandler {
	public int replaceChild(XmlCallbacks original, XmlCallbacks child);
	public void startElement(int index, String unqualified, String uri, String qualified, Attributes atts) throws SAXParseException;
	public void characters(int index, String unqualified, String uri, String qualified) throws SAXParseException;
	public void startTag(int index, String unqualified, String uri, String qualified) throws SAXParseException;
	public void endTag(int index, String unqualified, String uri, String qualified) throws SAXParseException;
	public void text(int index, String str) throws SAXParseException;
}
