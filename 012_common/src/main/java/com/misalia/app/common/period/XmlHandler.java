package com.misalia.app.common.period;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/**
 * Receives parse events. Besides element start, end and text, a section start and end pair marks
 * another level of structure. Any method may reject input with SAXParseException.
 */
public interface XmlHandler {

  void startElement(String uri, String localName, String qName,
      Attributes attributes) throws SAXParseException;

  void endElement(String uri, String localName, String qName)
      throws SAXParseException;

  void text(String text) throws SAXParseException;

  void startSection(String uri, String localName, String qName)
      throws SAXParseException;

  void endSection(String uri, String localName, String qName)
      throws SAXParseException;
}
