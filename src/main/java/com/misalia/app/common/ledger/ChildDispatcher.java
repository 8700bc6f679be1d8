/*
 * Lets a handler be swapped in place and then fed parser events by position: replaceChild returns
 * the position, and the other methods deliver an event there.
 */
package com.misalia.app.common.ledger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

public interface ChildDispatcher {
   /**
    * In MultiplexHandler the position is the index in its handler array, found by identity, and an
    * unknown old handler raises InternalError.
    */
   int replaceChild(ElementHandler oldHandler, ElementHandler newHandler);

   void startElementAt(int index, String uri, String localName, String qName, Attributes attributes) throws SAXParseException;

   void endElementAt(int index, String uri, String localName, String qName) throws SAXParseException;

   void startAttributeAt(int index, String uri, String localName, String qName) throws SAXParseException;

   void endAttributeAt(int index, String uri, String localName, String qName) throws SAXParseException;

   void textAt(int index, String text) throws SAXParseException;
}
