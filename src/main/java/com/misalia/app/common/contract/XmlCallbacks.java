package com.misalia.app.common.contract;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

import com.misalia.basis.markup.ContentHandler;

/**
 * The <code>XmlCallbacks</code> interface permits XML SAX events to be handled by a receiver of
 * events conforming to the contract defined by this API.
 */
public interface XmlCallbacks extends ContentHandler {

    /**
     * Let implementor know we parsed out a start-tag.
     *
     * @param namespace     String which is the URI namespace for this tag, or "" if it is not in a
     *                      namespace.
     * @param localName     String which is the local name for this tag.
     * @param qualifiedName String which is the qualified name for the tag.
     * @param attributes    Attributes providing the attributes for this tag.
     * @throws SAXParseException if a parsing condition was encountered.
     */
    public void startElement(
        String namespace,
        String localName,
        String qualifiedName,
        Attributes attributes)
        throws SAXParseException;

    /**
     * Let implementor know we parsed out an end-tag.
     *
     * @param namespace     String which is the URI namespace for this tag, or "" if it is not in a
     *                      namespace.
     * @param localName     String which is the local name for this tag.
     * @param qualifiedName String which is the qualified name for the tag.
     * @throws SAXParseException if a parsing condition was encountered.
     */
    public void endElement(
        String namespace,
        String localName,
        String qualifiedName)
        throws SAXParseException;

    /**
     * Let implementor know we parsed out character data.
     *
     * @param string String which is the character data.
     * @throws SAXParseException if a parsing condition was encountered.
     */
    public void characters(
        String string)
        throws SAXParseException;

    /**
     * Let implementor know a nested start-tag has been encountered.
     *
     * @param namespace     String which is the URI namespace for this tag, or "" if it is not in a
     *                      namespace.
     * @param localName     String which is the local name for this tag.
     * @param qualifiedName String which is the qualified name for the tag.
     * @throws SAXParseException if a parsing condition was encountered.
     */
    public void startNested(
        String namespace,
        String localName,
        String qualifiedName)
        throws SAXParseException;

    /**
     * Let implementor know a nested end-tag has been encountered.
     *
     * @param namespace     String which is the URI namespace for this tag, or "" if it is not in a
     *                      namespace.
     * @param localName     String which is the local name for this tag.
     * @param qualifiedName String which is the qualified name for the tag.
     * @throws SAXParseException if a parsing condition was encountered.
     */
    public void endNested(
        String namespace,
        String localName,
        String qualifiedName)
        throws SAXParseException;

    // the events of basis.markup.ContentHandlerImpl, handed to the methods above

    default void entity(String uri, String localName, String qName) throws SAXParseException {
        startNested(uri, localName, qName);
    }

    default void comment(String uri, String localName, String qName) throws SAXParseException {
        endNested(uri, localName, qName);
    }
}
