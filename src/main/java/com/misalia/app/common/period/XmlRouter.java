/*
 * Keeps indexed handler slots. replaceChild swaps one handler for another and returns the slot
 * index, and the indexed event methods deliver an event to whichever handler fills that slot now.
 * XmlElementHandler uses the pair to pass a slot between parent and child before replaying an
 * event.
 */
package com.misalia.app.common.period;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

public interface XmlRouter {

  /**
   * 構造イベントハンドラを置き換え、置き換え前のハンドラ位置をかえす。
   * 
   * @param child
   *          置き換え対象ハンドラ
   * @param replacement
   *          新しいハンドラ
   */
  int replaceChild(XmlHandler child, XmlHandler replacement);

  void startElement(int index, String uri, String localName, String qName,
      Attributes attributes) throws SAXParseException;

  void endElement(int index, String uri, String localName, String qName)
      throws SAXParseException;

  void startSection(int index, String uri, String localName, String qName)
      throws SAXParseException;

  void endSection(int index, String uri, String localName, String qName)
      throws SAXParseException;

  void text(int index, String text) throws SAXParseException;
}
