package com.misalia.app.common.ledger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/**
 * SAX-style callbacks. Attributes are reported as start/end pairs, like elements.
 */
public interface ElementHandler {
   void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXParseException;

   void endElement(String uri, String localName, String qName) throws SAXParseException;

   void text(String text) throws SAXParseException;

   void startAttribute(String uri, String localName, String qName) throws SAXParseException;

   void endAttribute(String uri, String localName, String qName) throws SAXParseException;
}
