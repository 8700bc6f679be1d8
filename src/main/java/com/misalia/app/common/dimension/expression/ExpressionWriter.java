package com.misalia.app.common.dimension.expression;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/**
 * What the expression handlers parse through: it relays the document's events to the current
 * handler (the At methods hand an event to it again), lets a handler take an element and read that
 * element's attributes one at a time, and keeps the markup that no handler expects.
 */
public interface ExpressionWriter extends ExpressionParseListener {

    /**
     * The current handler takes the element: its attributes become the ones findChildIndex and
     * setActiveIndex read.
     */
    void startElement(String namespaceUri, String localName, String qName, Attributes attributes)
            throws SAXParseException;

    /** The current handler takes the end of the element; its unread attributes are dropped. */
    void endElement(String namespaceUri, String localName, String qName) throws SAXParseException;

    /** The position of an unread attribute of the taken element, or -1. */
    int findChildIndex(String namespaceUri, String localName);

    /**
     * Hands the attribute at the position to the current handler as enterElement, characters and
     * exitElement, and removes it from the unread ones.
     */
    void setActiveIndex(int index) throws SAXParseException;

    /** Keeps markup that no handler expects. */
    void writeText(String text);
}
