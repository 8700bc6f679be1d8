package com.misalia.app.common.ledger;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Receives the SAX events of a ledger metadata document and hands them to the handler that holds
 * the parse. A handler that enters an element makes its attributes readable, and
 * consumeAttribute hands one of them back to the current handler as an attribute holding its
 * value as text. Text is handed on as one event before the next tag, white space alone is
 * dropped, and at the end of the document the current handler gets an end tag named "\0", so
 * finished handlers return to their parents. Markup that no handler expects is appended here.
 */
public class TableContext extends DefaultHandler implements ChildDispatcher {

   private static final String SENTINEL = "\u0000";

   private ElementHandler current;

   /** Attributes of the entered elements that are still open, innermost on top. */
   private final Deque<List<String[]>> attributeStack = new ArrayDeque<>();

   private final StringBuilder text = new StringBuilder();

   private final StringBuilder unexpected = new StringBuilder();

   public void setHandler(ElementHandler handler) {
      this.current = handler;
   }

   public void append(String markup) {
      unexpected.append(markup);
   }

   /** The markup that no handler expected. */
   @Override
   public String toString() {
      return unexpected.toString();
   }

   // called by the handlers

   public void enterElement(String uri, String localName, String qName, Attributes attributes) {
      List<String[]> list = new ArrayList<>();
      for (int i = 0; i < attributes.getLength(); i++) {
         list.add(new String[] { attributes.getURI(i).intern(), attributes.getLocalName(i).intern(),
               attributes.getQName(i).intern(), attributes.getValue(i) });
      }
      attributeStack.push(list);
   }

   public void leaveElement(String uri, String localName, String qName) {
      attributeStack.poll();
   }

   /** The position of an unread attribute of the innermost entered element, or -1. */
   public int getAttributeIndex(String uri, String localName) {
      List<String[]> list = attributeStack.peek();
      if (list == null) {
         return -1;
      }
      for (int i = 0; i < list.size(); i++) {
         if (list.get(i)[0].equals(uri) && list.get(i)[1].equals(localName)) {
            return i;
         }
      }
      return -1;
   }

   public void consumeAttribute(int index) throws SAXParseException {
      String[] a = attributeStack.peek().remove(index);
      current.startAttribute(a[0], a[1], a[2]);
      current.text(a[3]);
      current.endAttribute(a[0], a[1], a[2]);
   }

   public void forwardStartElement(int index, String uri, String localName, String qName,
         Attributes attributes) throws SAXParseException {
      current.startElement(uri, localName, qName, attributes);
   }

   public void forwardEndElement(int index, String uri, String localName, String qName)
         throws SAXParseException {
      current.endElement(uri, localName, qName);
   }

   public void forwardStartAttribute(int index, String uri, String localName, String qName)
         throws SAXParseException {
      current.startAttribute(uri, localName, qName);
   }

   public void forwardEndAttribute(int index, String uri, String localName, String qName)
         throws SAXParseException {
      current.endAttribute(uri, localName, qName);
   }

   public void forwardText(int index, String value) throws SAXParseException {
      current.text(value);
   }

   // ChildDispatcher

   @Override
   public int replaceChild(ElementHandler oldHandler, ElementHandler newHandler) {
      if (current != oldHandler) {
         throw new IllegalStateException("handler to replace is not the current one");
      }
      current = newHandler;
      return 0;
   }

   @Override
   public void startElementAt(int index, String uri, String localName, String qName,
         Attributes attributes) throws SAXParseException {
      current.startElement(uri, localName, qName, attributes);
   }

   @Override
   public void endElementAt(int index, String uri, String localName, String qName)
         throws SAXParseException {
      current.endElement(uri, localName, qName);
   }

   @Override
   public void startAttributeAt(int index, String uri, String localName, String qName)
         throws SAXParseException {
      current.startAttribute(uri, localName, qName);
   }

   @Override
   public void endAttributeAt(int index, String uri, String localName, String qName)
         throws SAXParseException {
      current.endAttribute(uri, localName, qName);
   }

   @Override
   public void textAt(int index, String value) throws SAXParseException {
      current.text(value);
   }

   // SAX

   @Override
   public void startElement(String uri, String localName, String qName, Attributes attributes)
         throws SAXException {
      flushText();
      current.startElement(uri.intern(), localName.intern(), qName.intern(), attributes);
   }

   @Override
   public void endElement(String uri, String localName, String qName) throws SAXException {
      flushText();
      current.endElement(uri.intern(), localName.intern(), qName.intern());
   }

   @Override
   public void characters(char[] ch, int start, int length) {
      text.append(ch, start, length);
   }

   @Override
   public void endDocument() throws SAXException {
      flushText();
      current.endElement(SENTINEL, SENTINEL, SENTINEL);
   }

   private void flushText() throws SAXParseException {
      if (text.length() == 0) {
         return;
      }
      String value = text.toString();
      text.setLength(0);
      if (!value.trim().isEmpty()) {
         current.text(value);
      }
   }
}
