/*
 * Base for handlers that fill one slot of a router and can hand that slot to another handler. The
 * From methods put a child handler into this handler's slot and replay the event to it through the
 * router. The Nested methods give the slot back to the parent, tell the parent through enter which
 * child is returning, and replay the event so the parent handles it. The write methods append tag
 * and attribute markers to the subclass's writer.
 */
package com.misalia.app.common.period;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

public abstract class XmlElementHandler implements XmlHandler {

  /**
   * Handler that takes the slot back in the Nested methods; null marks the top level, as
   * endElementNested tests.
   */
  protected final XmlElementHandler parent;

  /**
   * イベントを振り分けるrouter
   */
  protected final XmlRouter handler;

  /**
   * 呼び出し元でのイベント対象のインデクス
   */
  protected final int index;

  protected XmlElementHandler(XmlRouter handler, XmlElementHandler parent,
      int index) {
    this.parent = parent;
    this.handler = handler;
    this.index = index;
  }

  /**
   * タグ等を書き出すwriter
   */
  protected abstract StructureBuilder writer();

  /**
   * 子 childIndex から制御が戻るときに呼ばれる。
   */
  protected abstract void enter(
      Object indexContext, int childIndex, boolean
          willBeClosed);

  // 子をrouter上でこのhandlerの位置に置き、イベントを転送する

  public void startElementFrom(XmlHandler child, String uri, String localName,
      String qName, Attributes attributes) throws SAXParseException {
    // replaceChild returns the slot this handler held, which child now fills, so the router
    // delivers the event straight to child.
    int currentIndex = handler.replaceChild(this, child);
    handler.startElement(currentIndex, uri, localName, qName, attributes);
  }

  public void endElementFrom(XmlHandler child, String uri, String localName,
      String qName) throws SAXParseException {
    int currentIndex = handler.replaceChild(this, child);
    handler.endElement(currentIndex, uri, localName, qName);
  }

  public void startSectionFrom(XmlHandler child, String uri, String localName,
      String qName) throws SAXParseException {
    int currentIndex = handler.replaceChild(this, child);
    handler.startSection(currentIndex, uri, localName, qName);
  }

  public void endSectionFrom(XmlHandler child, String uri, String localName,
      String qName) throws SAXParseException {
    int currentIndex = handler.replaceChild(this, child);
    handler.endSection(currentIndex, uri, localName, qName);
  }

  public void textFrom(XmlHandler child, String text) throws SAXParseException {
    int currentIndex = handler.replaceChild(this, child);
    handler.text(currentIndex, text);
  }

  // 親handlerに制御を戻し、イベントを転送する

  public void startElementNested(Object indexContext, int childIndex,
      String uri, String localName, String qName, Attributes attributes)
      throws SAXParseException {
    // The parent is restored and told which child returns before the event is replayed, so it has
    // settled its state first. Every Nested method passes true for willBeClosed.
    int currentIndex = handler.replaceChild(this, parent);
    parent.enter(indexContext, childIndex, true);
    handler.startElement(currentIndex, uri, localName, qName, attributes);
  }

  public void endElementNested(Object indexContext, int childIndex, String uri,
      String localName, String qName) throws SAXParseException {
    // These are reference comparisons: only a top-level handler receiving the same "\0" string
    // instance as all three names ends silently.
    if ((uri == "\0") && (uri == localName)
        && (uri == qName) && (parent == null)) {
      return; // top-levelでのend pattern
    }
    int currentIndex = handler.replaceChild(this, parent);
    parent.enter(indexContext, childIndex, true);
    handler.endElement(currentIndex, uri, localName, qName);
  }

  public void startSectionNested(Object indexContext, int childIndex,
      String uri, String localName, String qName) throws SAXParseException {
    int currentIndex = handler.replaceChild(this, parent);
    parent.enter(indexContext, childIndex, true);
    handler.startSection(currentIndex, uri, localName, qName);
  }

  public void endSectionNested(Object indexContext, int childIndex, String uri,
      String localName, String qName) throws SAXParseException {
    int currentIndex = handler.replaceChild(this, parent);
    parent.enter(indexContext, childIndex, true);
    handler.endSection(currentIndex, uri, localName, qName);
  }

  public void textNested(Object indexContext, int childIndex, String text)
      throws SAXParseException {
    int currentIndex = handler.replaceChild(this, parent);
    parent.enter(indexContext, childIndex, true);
    handler.text(currentIndex, text);
  }

  public void writeStartTag(String localName) throws SAXParseException {
    writer().append("<" + localName + ">");
  }

  public void writeEndTag(String localName) throws SAXParseException {
    writer().append("</" + localName + ">");
  }

  public void writeAttribute(String localName) throws SAXParseException {
    writer().append("@" + localName);
  }

  public void writeEndAttribute(String localName) throws SAXParseException {
    writer().append("/@" + localName);
  }

}
