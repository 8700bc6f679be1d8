/*
 * Declares a container that keeps event sinks in numbered slots, can swap the sink in a slot, and
 * forwards each kind of parse event to the sink at a given slot.
 */
package com.misalia.app.common.document;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/**
 * An object that forwards SAX parsing events to its indexed {@link XmlEventSink} children.
 */
public interface XmlChildSink {
	/**
	 * Puts newChild in the slot holding originalChild and returns that slot's index, which the
	 * forwarders below take as writerIndex.
	 */
	int replaceChild(final XmlEventSink originalChild, final XmlEventSink newChild);

	void startChildElement(final int writerIndex, final String url, final String label, final String name, final Attributes attributes) throws SAXParseException;

	void endChildElement(final int writerIndex, final String url, final String label, final String name) throws SAXParseException;

	void startEmptyChild(final int writerIndex, final String url, final String label, final String name) throws SAXParseException;

	void endEmptyChild(final int writerIndex, final String url, final String label, final String name) throws SAXParseException;

	void appendText(final int writerIndex, final String text) throws SAXParseException;
}
