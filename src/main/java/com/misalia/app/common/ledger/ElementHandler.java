/*
 * Declares the callbacks a markup reader drives: element starts and ends, text, and attribute
 * starts and ends. Three default methods route the entity, comment and characters events onto
 * them. Any callback may stop the reader by throwing SAXParseException, which the defaults pass on
 * unchanged.
 */
package com.misalia.app.common.ledger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

import com.misalia.basis.markup.ContentHandler;

/**
 * SAX-style callbacks. Attributes are reported as start/end pairs, like elements.
 */
public interface ElementHandler extends ContentHandler {
   void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXParseException;

   void endElement(String uri, String localName, String qName) throws SAXParseException;

   void text(String text) throws SAXParseException;

   void startAttribute(String uri, String localName, String qName) throws SAXParseException;

   void endAttribute(String uri, String localName, String qName) throws SAXParseException;

   // the events of basis.markup.ContentHandlerImpl, handed to the methods above

   default void entity(String uri, String localName, String qName) throws SAXParseException {
      // Entity events reach the implementation only as startAttribute calls with the same three
      // names.
      startAttribute(uri, localName, qName);
   }

   default void comment(String uri, String localName, String qName) throws SAXParseException {
      // Comment events reach the implementation as endAttribute calls.
      endAttribute(uri, localName, qName);
   }

   default void characters(String text) throws SAXParseException {
      // Character events arrive through text(), so one override covers both.
      text(text);
   }
}
