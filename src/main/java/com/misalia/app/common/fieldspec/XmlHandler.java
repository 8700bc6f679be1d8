/*
 * Callback contract for element starts and ends, text content, warnings and errors; every method
 * may throw SAXParseException.
 */
package com.misalia.app.common.fieldspec;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

public interface XmlHandler {

    void startElement(String ns, String localKey, String qualifiedKey, Attributes atts) throws SAXParseException;

    void endElement(String ns, String localKey, String qualifiedKey) throws SAXParseException;

    /**
     * Text arrives as a single String rather than a character array with offsets.
     */
    void characters(String preText) throws SAXParseException;

    void warning(String message, String publicMessage, String f) throws SAXParseException;

    void error(String message, String publicMessage, String f) throws SAXParseException;

}
