/*
 * Routes events to one of several child handlers and also acts as the router for their slots. At
 * nesting depth 0, a start event picks a child through the subclass's index lookup, and the deeper
 * events of that element go to the same child. Text at depth 0 goes to the child named by
 * currentIndex. When no child matches, the handler broadcasts the event to the children, gives its
 * slot in the owner's router back to the owner, and replays the event there. From then on it
 * ignores every event.
 */
package com.misalia.app.common.period;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/**
 * 子要素のhandlerへイベントを振り分ける。
 */
public abstract class XmlSequenceHandler implements XmlHandler, XmlRouter {

  /**
   * Slots that replaceChild overwrites in place. They must be set through setChildren before any
   * event arrives, since every path indexes this array.
   */
  protected XmlHandler[] children;

  /**
   * 親handler
   */
  private final XmlElementHandler owner;

  /**
   * 親handlerでのこのhandlerのインデクス
   */
  private final int index;

  /**
   * 現在イベントを受けている子のインデクス
   */
  private int current;

  protected XmlSequenceHandler(XmlElementHandler owner, int index) {
    this.owner = owner;
    this.index = index;
  }

  protected void setChildren(XmlHandler[] children) {
    this.children = children;
  }

  @Override
  public int replaceChild(XmlHandler child, XmlHandler replacement) {
    // Searches by identity; a handler not in the array raises InternalError.
    for (int i = 0; i < children.length; i += 1) {
      if (children[i] == child) {
        children[i] = replacement;
        return i;
      }
    }
    throw new InternalError();
  }

  // - XmlHandler -

  /**
   * 要素の入れ子の深さ
   */
  private int depth = 0;

  @Override
  public void startElement(String uri, String localName, String qName,
      Attributes attributes) throws SAXParseException {
    if (finished) {
      return;
    }

    // Post-increment, so depth 0 means a new top-level element and a child is chosen. For
    // <a><b/></a>, <a> picks the child at depth 0, and <b> arrives at depth 1 and goes to the same
    // child.
    if (depth++ == 0) {
      current = findStartIndex(uri, localName);
      // No child accepts this element, so the sequence ends and the element goes to the owner
      // through the broadcast.
      if (current == -1) {
        broadcastStartElement(null, uri, localName, qName, attributes);
        return;
      }
    }

    children[current].startElement(uri, localName, qName, attributes);
  }

  @Override
  public void endElement(String uri, String localName, String qName)
      throws SAXParseException {
    if (finished) {
      return;
    }

    // An end at depth 0 closes the enclosing element. After <a></a> depth is back to 0, so the
    // owner's closing tag triggers the broadcast.
    if (depth-- == 0) {
      broadcastEndElement(null, uri, localName, qName);
    } else {
      children[current].endElement(uri, localName, qName);
    }
  }

  @Override
  public void startSection(String uri, String localName, String qName)
      throws SAXParseException {
    if (finished) {
      return;
    }

    if (depth++ == 0) {
      // Section starts choose their child through findEndIndex.
      current = findEndIndex(uri, localName);
      if (current == -1) {
        broadcastStartSection(null, uri, localName, qName);
        return;
      }
    }

    children[current].startSection(uri, localName, qName);
  }

  @Override
  public void endSection(String uri, String localName, String qName)
      throws SAXParseException {
    if (finished) {
      return;
    }

    if (depth-- == 0) {
      broadcastEndSection(null, uri, localName, qName);
    } else {
      children[current].endSection(uri, localName, qName);
    }
  }

  @Override
  public void text(String text) throws SAXParseException {
    if (finished) {
      return;
    }

    // Inside an element, text follows the current child; between elements, the subclass decides
    // which child, if any, takes it.
    if (depth != 0) {
      children[current].text(text);
    } else {
      int i = currentIndex();
      if (i != -1) {
        children[i].text(text);
      } else {
        broadcastText(null, text);
      }
    }
  }

  /*
   * depth == 0 のとき、イベントを受ける子のインデクスを求める。-1 は該当なし。
   */
  protected abstract int findStartIndex(String uri, String localName);

  protected abstract int findEndIndex(String uri, String localName);

  /**
   * テキストを受ける子のインデクスを返す。-1 は該当なし。
   */
  protected abstract int currentIndex();

  /*
   * broadcaster: source 以外の全ての子に通知し、親handlerへ制御を戻す。
   */
  private boolean finished = false;

  public void broadcastStartElement(XmlHandler source, String uri,
      String localName, String qName, Attributes attributes)
      throws SAXParseException {
    if (finished) {
      return;
    }
    finished = true;

    // source is skipped so the child that triggered a broadcast does not get the same event again;
    // the XmlHandler-side calls pass null, so all children get it.
    for (int i = 0; i < this.children.length; i += 1) {
      if (this.children[i] == source) {
        continue;
      }
      this.children[i].startElement(uri, localName, qName, attributes);
    }
    // Order matters: the owner takes back this handler's slot and learns through enter which of
    // its children returns. Only then does it receive the event, so it handles the event in its
    // own restored state.
    owner.handler.replaceChild(this, owner);
    owner.enter(null, index, true);
    owner.startElement(uri, localName, qName, attributes);
  }

  public void broadcastEndElement(XmlHandler source, String uri,
      String localName, String qName) throws SAXParseException {
    if (finished) {
      return;
    }
    finished = true;

    for (int i = 0; i < this.children.length; i += 1) {
      if (this.children[i] == source) {
        continue;
      }
      this.children[i].endElement(uri, localName, qName);
    }
    owner.handler.replaceChild(this, owner);
    owner.enter(null, index, true);
    owner.endElement(uri, localName, qName);
  }

  public void broadcastStartSection(XmlHandler source, String uri,
      String localName, String qName) throws SAXParseException {
    if (finished) {
      return;
    }
    finished = true;

    for (int i = 0; i < this.children.length; i += 1) {
      if (this.children[i] == source) {
        continue;
      }
      this.children[i].startSection(uri, localName, qName);
    }
    owner.handler.replaceChild(this, owner);
    owner.enter(null, index, true);
    owner.startSection(uri, localName, qName);
  }

  public void broadcastEndSection(XmlHandler source, String uri,
      String localName, String qName) throws SAXParseException {
    if (finished) {
      return;
    }
    finished = true;

    for (int i = 0; i < this.children.length; i += 1) {
      if (this.children[i] == source) {
        continue;
      }
      this.children[i].endSection(uri, localName, qName);
    }
    owner.handler.replaceChild(this, owner);
    owner.enter(null, index, true);
    owner.endSection(uri, localName, qName);
  }

  public void broadcastText(XmlHandler source, String text)
      throws SAXParseException {
    if (finished) {
      return;
    }
    finished = true;

    for (int i = 0; i < this.children.length; i += 1) {
      if (this.children[i] == source) {
        continue;
      }
      this.children[i].text(text);
    }
    owner.handler.replaceChild(this, owner);
    owner.enter(null, index, true);
    owner.text(text);
  }

  // - XmlRouter -

  @Override
  public void startSection(int index, String uri,
      String localName, String qName) throws SAXParseException {
    // Router side: the event goes to whatever handler fills the slot now, which may be a
    // replacement installed through replaceChild.
    children[index].startSection(uri, localName, qName);
  }

  @Override
  public void startElement(int index, String uri, String localName,
      String qName, Attributes attributes) throws SAXParseException {
    children[index].startElement(uri, localName, qName, attributes);
  }

  @Override
  public void endSection(int index, String uri, String localName,
      String qName) throws SAXParseException {
    children[index].endSection(uri, localName, qName);
  }

  @Override
  public void endElement(int index, String uri, String localName,
      String qName) throws SAXParseException {
    children[index].endElement(uri, localName, qName);
  }

  @Override
  public void text(int index, String text) throws SAXParseException {
    children[index].text(text);
  }
}
