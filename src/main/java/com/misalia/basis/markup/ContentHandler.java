package com.misalia.basis.markup;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/**
 * Receives the events of one xml document. An attribute arrives as entity (its start), characters
 * (its value) and comment (its end), once the handler has asked for it.
 */
public interface ContentHandler {

    void startElement( String namespace, String localName, String qName, Attributes attributes) throws SAXParseException;

    void endElement( String namespace, String localName, String qName) throws SAXParseException;

    void entity( String namespace, String localName, String qName) throws SAXParseException;

    void comment( String namespace, String localName, String qName) throws SAXParseException;

    void characters( String text) throws SAXParseException;
}
