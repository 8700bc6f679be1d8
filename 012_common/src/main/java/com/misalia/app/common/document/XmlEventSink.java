package com.misalia.app.common.document;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/**
 * An object that receives SAX parsing events.
 */
public interface XmlEventSink {
	/**
	 * Each call is expected to be followed later by a matching endElement.
	 */
	void startElement(final String url, final String label, final String name, final Attributes attributes) throws SAXParseException;

	void endElement(final String url, final String label, final String name) throws SAXParseException;

	void characters(final String text) throws SAXParseException;

	/**
	 * Empty elements arrive as their own start and end pair, not as startElement and endElement.
	 */
	void startEmptyElement(final String url, final String label, final String name) throws SAXParseException;

	void endEmptyElement(final String url, final String label, final String name) throws SAXParseException;
}
