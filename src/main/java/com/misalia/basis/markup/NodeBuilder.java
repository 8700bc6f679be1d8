package com.misalia.basis.markup;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/**
 * Holds the handlers that receive events. A child handler takes its parent's place with
 * compareNodes and gives it back the same way; the add methods hand an event to the handler in
 * place.
 */
public interface NodeBuilder {

    /**
     * Puts b in place of a and returns the index of that place.
     */
    int compareNodes( ContentHandler a, ContentHandler b);

    void addStartElement( int depth, String namespace, String localName, String qName, Attributes attributes) throws SAXParseException;

    void addEndElement( int depth, String namespace, String localName, String qName) throws SAXParseException;

    void addEntity( int depth, String namespace, String localName, String qName) throws SAXParseException;

    void addComment( int depth, String namespace, String localName, String qName) throws SAXParseException;

    void addText( int depth, String text) throws SAXParseException;
}
