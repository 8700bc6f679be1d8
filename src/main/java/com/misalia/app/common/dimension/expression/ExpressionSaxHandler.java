package com.misalia.app.common.dimension.expression;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/**
 * Interface for input or output of the XML stream.
 */
public interface ExpressionSaxHandler
{
	/**
	 * Element start, with the same four parameters as the SAX callback.
	 */
	void startElement(String theNamespaceUri, String theLocalName,
			String theQName, Attributes atts)
					throws SAXParseException;
	void endElement(String theNamespaceUri, String theLocalName, String theQName)
			throws SAXParseException;
	/**
	 * Text arrives as one String instead of a character array with offset and length.
	 */
	void characters(String text)
			throws SAXParseException;

	/*
	 * Start of an attribute
	 */
	void enterElement(String theNamespaceUri, String theLocalName, String theQName)
			throws SAXParseException;

	/*
	 * End of an attribute
	 */
	void exitElement(String theNamespaceUri, String theLocalName, String theQName)
			throws SAXParseException;

	/**
	 * Element start, as the delegating handlers call it: startElement.
	 */
	default void notifyStartNode(String theNamespaceUri, String theLocalName,
			String theQName, Attributes atts)
					throws SAXParseException
	{
		startElement(theNamespaceUri, theLocalName, theQName, atts);
	}

	/**
	 * Element end, as the delegating handlers call it: endElement.
	 */
	default void notifyEndNode(String theNamespaceUri, String theLocalName, String theQName)
			throws SAXParseException
	{
		endElement(theNamespaceUri, theLocalName, theQName);
	}

	/**
	 * Attribute start, as the delegating handlers call it: enterElement.
	 */
	default void enterGroup(String theNamespaceUri, String theLocalName, String theQName)
			throws SAXParseException
	{
		enterElement(theNamespaceUri, theLocalName, theQName);
	}

	/**
	 * Attribute end, as the delegating handlers call it: exitElement.
	 */
	default void pushOutGroup(String theNamespaceUri, String theLocalName, String theQName)
			throws SAXParseException
	{
		exitElement(theNamespaceUri, theLocalName, theQName);
	}
}
