/*
 * Receives structural XML events: element start and end, section start and end, and text. The
 * default methods map the basis ContentHandler callbacks onto these: entity starts a section,
 * comment ends one, and characters becomes text. Implementations that need a different mapping can
 * override the defaults.
 */
package com.misalia.app.common.period;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

import com.misalia.basis.markup.ContentHandler;

public interface XmlHandler extends ContentHandler {

  void startElement(String uri, String localName, String qName,
      Attributes attributes) throws SAXParseException;

  void endElement(String uri, String localName, String qName)
      throws SAXParseException;

  void text(String text) throws SAXParseException;

  void startSection(String uri, String localName, String qName)
      throws SAXParseException;

  void endSection(String uri, String localName, String qName)
      throws SAXParseException;

  // the events of basis.markup.ContentHandlerImpl, handed to the methods above

  default void entity(String uri, String localName, String qName) throws SAXParseException {
    startSection(uri, localName, qName);
  }

  default void comment(String uri, String localName, String qName) throws SAXParseException {
    endSection(uri, localName, qName);
  }

  default void characters(String text) throws SAXParseException {
    text(text);
  }
}
