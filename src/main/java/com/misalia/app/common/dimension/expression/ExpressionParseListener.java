package com.misalia.app.common.dimension.expression;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/**
 * A listener for a configuration parse.
 * Besides the parse events, compare maps a pair of handlers to the
 * compartment that receives the events.
 */
public interface ExpressionParseListener
{
	/**
	 * Gives the compartment number for events passing between the two handlers; the At methods
	 * below take that number first.
	 */
	int compare(
			ExpressionSaxHandler fromObject,
			ExpressionSaxHandler toObject);

	/**
	 * The compartment comes first, followed by the usual SAX element parameters.
	 */
	void startElementAt(
			int compartment,
			String theNamespaceUri, String theLocalName,
			String theQName, Attributes atts)
					throws SAXParseException;

	/*
	 * Start of an attribute
	 */
	void startGroupAt(int compartment,
			String theNamespaceUri, String theLocalName, String theQName)
					throws SAXParseException;

	/*
	 * End of an element
	 */
	void endElementAt(
			int compartment,
			String theNamespaceUri, String theLocalName, String theQName)
					throws SAXParseException;

	/*
	 * End of an attribute
	 */
	void endGroupAt(int compartment,
			String theNamespaceUri, String theLocalName, String theQName)
					throws SAXParseException;

	/**
	 * Text counterpart of the above, delivered as one String.
	 */
	void charactersAt(
			int compartment,
			String text)
					throws SAXParseException;
}
