/*
 * Declares the five parse events a node receives: element start and end, empty-element start and
 * end, and text; the two defaults map entity and comment events onto these.
 */
package com.misalia.app.common.document;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

import com.misalia.basis.markup.ContentHandler;

/**
 * An object that receives SAX parsing events.
 */
public interface XmlEventSink extends ContentHandler {
	void startElement(final String url, final String label, final String name, final Attributes attributes) throws SAXParseException;

	void endElement(final String url, final String label, final String name) throws SAXParseException;

	void characters(final String text) throws SAXParseException;

	void startEmptyElement(final String url, final String label, final String name) throws SAXParseException;

	void endEmptyElement(final String url, final String label, final String name) throws SAXParseException;

	// the attribute events of basis.markup.ContentHandlerImpl

	default void entity(String url, String label, String name) throws SAXParseException {
		// Routes an entity event to startEmptyElement, so implementations need only the five
		// abstract events.
		startEmptyElement(url, label, name);
	}

	/**
	 * Routes a comment event to endEmptyElement with the same arguments.
	 */
	default void comment(String url, String label, String name) throws SAXParseException {
		endEmptyElement(url, label, name);
	}
}
