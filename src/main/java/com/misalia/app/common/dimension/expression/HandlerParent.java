package com.misalia.app.common.dimension.expression;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/**
 * A handler that holds child handlers in numbered slots: it can swap a child for another one and
 * hand an event straight to the child in a given slot.
 */
public interface HandlerParent
{
	/**
	 * Puts replacement in the slot of child and returns that slot's index.
	 */
	int replaceChild(ExpressionSaxHandler child, ExpressionSaxHandler replacement);

	void startElementAt(int index, String namespaceUri, String localName, String qName, Attributes atts)
			throws SAXParseException;

	void endElementAt(int index, String namespaceUri, String localName, String qName)
			throws SAXParseException;

	void startGroupAt(int index, String namespaceUri, String localName, String qName)
			throws SAXParseException;

	void endGroupAt(int index, String namespaceUri, String localName, String qName)
			throws SAXParseException;

	void charactersAt(int index, String text)
			throws SAXParseException;
}
