package com.misalia.app.common.ledger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

import com.misalia.basis.markup.ContentHandlerImpl;

/**
 * The router of a ledger metadata document: basis.markup.ContentHandlerImpl under the names that
 * the ledger handlers call.
 */
public class TableContext extends ContentHandlerImpl implements ChildDispatcher {

   public TableContext() {
      super(true);
   }

   public void setHandler(ElementHandler handler) {
      setParser(handler);
   }

   public void enterElement(String uri, String localName, String qName, Attributes attributes) {
      acceptElement(attributes);
   }

   public void leaveElement(String uri, String localName, String qName) {
      releaseElement();
   }

   public int getAttributeIndex(String uri, String localName) {
      return findChild(uri, localName);
   }

   public void consumeAttribute(int index) throws SAXParseException {
      setCurrent(index);
   }

   public void forwardStartElement(int index, String uri, String localName, String qName,
         Attributes attributes) throws SAXParseException {
      addStartElement(index, uri, localName, qName, attributes);
   }

   public void forwardEndElement(int index, String uri, String localName, String qName)
         throws SAXParseException {
      addEndElement(index, uri, localName, qName);
   }

   public void forwardStartAttribute(int index, String uri, String localName, String qName)
         throws SAXParseException {
      addEntity(index, uri, localName, qName);
   }

   public void forwardEndAttribute(int index, String uri, String localName, String qName)
         throws SAXParseException {
      addComment(index, uri, localName, qName);
   }

   public void forwardText(int index, String value) throws SAXParseException {
      addText(index, value);
   }

   // ChildDispatcher

   @Override
   public int replaceChild(ElementHandler oldHandler, ElementHandler newHandler) {
      return compareNodes(oldHandler, newHandler);
   }

   @Override
   public void startElementAt(int index, String uri, String localName, String qName,
         Attributes attributes) throws SAXParseException {
      addStartElement(index, uri, localName, qName, attributes);
   }

   @Override
   public void endElementAt(int index, String uri, String localName, String qName)
         throws SAXParseException {
      addEndElement(index, uri, localName, qName);
   }

   @Override
   public void startAttributeAt(int index, String uri, String localName, String qName)
         throws SAXParseException {
      addEntity(index, uri, localName, qName);
   }

   @Override
   public void endAttributeAt(int index, String uri, String localName, String qName)
         throws SAXParseException {
      addComment(index, uri, localName, qName);
   }

   @Override
   public void textAt(int index, String value) throws SAXParseException {
      addText(index, value);
   }
}
