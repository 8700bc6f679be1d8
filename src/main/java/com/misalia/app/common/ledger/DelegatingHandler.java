package com.misalia.app.common.ledger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

public abstract class DelegatingHandler implements ElementHandler {
   protected final DelegatingHandler parent;
   protected final ChildDispatcher dispatcher;
   protected final int depth;

   protected DelegatingHandler(ChildDispatcher dispatcher, DelegatingHandler parent, int depth) {
      this.parent = parent;
      this.dispatcher = dispatcher;
      this.depth = depth;
   }

   protected abstract TableContext getOutput();

   protected abstract void enterChild(Object context, int slot, boolean active);

   public void startElementFrom(ElementHandler child, String uri, String localName, String qName, Attributes attributes) throws SAXParseException {
      int pos = this.dispatcher.replaceChild(this, child);
      this.dispatcher.startElementAt(pos, uri, localName, qName, attributes);
   }

   public void startAttributeFrom(ElementHandler child, String uri, String localName, String qName) throws SAXParseException {
      int pos = this.dispatcher.replaceChild(this, child);
      this.dispatcher.startAttributeAt(pos, uri, localName, qName);
   }

   public void endElementFrom(ElementHandler child, String uri, String localName, String qName) throws SAXParseException {
      int pos = this.dispatcher.replaceChild(this, child);
      this.dispatcher.endElementAt(pos, uri, localName, qName);
   }

   public void endAttributeFrom(ElementHandler child, String uri, String localName, String qName) throws SAXParseException {
      int pos = this.dispatcher.replaceChild(this, child);
      this.dispatcher.endAttributeAt(pos, uri, localName, qName);
   }

   public void textFrom(ElementHandler child, String text) throws SAXParseException {
      int pos = this.dispatcher.replaceChild(this, child);
      this.dispatcher.textAt(pos, text);
   }

   public void startElementInto(Object context, int slot, String uri, String element, String qName, Attributes attrs) throws SAXParseException {
      int pos = this.dispatcher.replaceChild(this, this.parent);
      this.parent.enterChild(context, slot, true);
      this.dispatcher.startElementAt(pos, uri, element, qName, attrs);
   }

   public void endElementInto(Object context, int slot, String uri, String localName, String qName) throws SAXParseException {
      // A "\0" end event at the root has no parent to hand back to
      if (uri == "\u0000" && uri == localName && uri == qName && this.parent == null) {
         return;
      }

      int pos = this.dispatcher.replaceChild(this, this.parent);
      this.parent.enterChild(context, slot, true);
      this.dispatcher.endElementAt(pos, uri, localName, qName);
   }

   public void startAttributeInto(Object context, int slot, String uri, String localName, String qName) throws SAXParseException {
      int pos = this.dispatcher.replaceChild(this, this.parent);
      this.parent.enterChild(context, slot, true);
      this.dispatcher.startAttributeAt(pos, uri, localName, qName);
   }

   public void endAttributeInto(Object context, int slot, String uri, String localName, String qName) throws SAXParseException {
      int pos = this.dispatcher.replaceChild(this, this.parent);
      this.parent.enterChild(context, slot, true);
      this.dispatcher.endAttributeAt(pos, uri, localName, qName);
   }

   public void textInto(Object context, int slot, String uri) throws SAXParseException {
      int pos = this.dispatcher.replaceChild(this, this.parent);
      this.parent.enterChild(context, slot, true);
      this.dispatcher.textAt(pos, uri);
   }

   public void openTag(String tag) throws SAXParseException {
      this.getOutput().append("<" + tag + ">");
   }

   public void closeTag(String tag) throws SAXParseException {
      this.getOutput().append("</" + tag + ">");
   }

   public void openAttribute(String id) throws SAXParseException {
      this.getOutput().append("@" + id);
   }

   public void closeAttribute(String id) throws SAXParseException {
      this.getOutput().append("/@" + id);
   }
}
