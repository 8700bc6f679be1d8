package com.misalia.app.common.dimension.expression;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/**
 * Base for handlers in a nested chain. Each knows its parent and depth, and forwards events to the
 * listener under a compartment number from listener.compare.
 */
public abstract class AbstractExpressionHandler
implements ExpressionSaxHandler
{

	/**
	 * Returns the target that receives the serialized events.
	 */
	protected abstract ExpressionWriter getWriter();

	protected final ExpressionParseListener listener;

	/**
	 * Nesting depth; the root handler built by ExpressionXmlHandler2 uses -1.
	 */
	protected final int depth;

	/**
	 * Null for a root handler. The sender overloads below need a non-null parent.
	 */
	protected final AbstractExpressionHandler parent;

	protected AbstractExpressionHandler(
			ExpressionParseListener listener,
			AbstractExpressionHandler parent,
			int depth)
	{
		this.parent = parent;
		this.listener = listener;
		this.depth = depth;
	}

	/*
	 * Forwarder methods
	 */

	/**
	 * Determines the compartment for this handler and the given child
	 * and passes the event to the listener.
	 *
	 * @param child The child node that passes the event.
	 */
	public void forwardStartElement(ExpressionSaxHandler child, String namespaceUri,
			String localName, String qName, Attributes atts)
					throws SAXParseException
	{
		// In the child overloads the compartment comes from this handler and the child; the parent
		// is neither involved nor notified.
		int compartment = listener.compare(this, child);
		listener.startElementAt(compartment, namespaceUri, localName, qName,atts);
	}

	/**
	 * Determines the compartment for this handler and the given child
	 * and passes the event to the listener.
	 *
	 * @param child The child node that passes the event.
	 */
	public void forwardEndElement(ExpressionSaxHandler child, String namespaceUri,
			String localName, String qName)
					throws SAXParseException
	{
		int compartment = listener.compare(this, child);
		listener.endElementAt(compartment, namespaceUri, localName, qName);
	}

	/**
	 * Determines the compartment for this handler and the given child
	 * and passes the event to the listener.
	 *
	 * @param child The child node that passes the event.
	 */
	public void forwardEnterElement(ExpressionSaxHandler child, String namespaceUri,
			String localName, String qName)
					throws SAXParseException
	{
		int compartment = listener.compare(this, child);
		listener.startGroupAt(compartment, namespaceUri, localName, qName);
	}

	/**
	 * Determines the compartment for this handler and the given child
	 * and passes the event to the listener.
	 *
	 * @param child The child node that passes the event.
	 */
	public void forwardExitElement(ExpressionSaxHandler child, String namespaceUri,
			String localName, String qName)
					throws SAXParseException
	{
		int compartment = listener.compare(this, child);
		listener.endGroupAt(compartment, namespaceUri, localName, qName);
	}

	/**
	 * Determines the compartment for this handler and the given child
	 * and passes the text to the listener.
	 *
	 * @param child The child node that passes the event.
	 */
	public void forwardCharacters(ExpressionSaxHandler child, String data)
			throws SAXParseException
	{
		int compartment = listener.compare(this, child);
		listener.charactersAt(compartment, data);
	}

	/**
	 * Determines the compartment for this handler and its parent,
	 * tells the parent that the child scope has ended and passes the
	 * event to the listener.
	 *
	 * @param sender The object that passes the event.
	 */
	public void forwardStartElement(Object sender, int childId,
			String namespaceUri, String localName, String qName,
			Attributes atts)
					throws SAXParseException
	{
		// In the sender overloads the compartment comes from this handler and its parent. The
		// parent is told the child scope ended before the listener gets the event, so listener
		// callbacks see the parent already updated.
		int compartment = listener.compare(this, parent);
		parent.enterChild(sender, childId, true);
		listener.startElementAt(compartment, namespaceUri, localName, qName, atts);
	}

	/**
	 * Determines the compartment for this handler and its parent,
	 * tells the parent that the child scope has ended and passes the
	 * event to the listener.
	 *
	 * @param sender The object that passes the event.
	 */
	public void forwardEndElement(Object sender, int childId,
			String namespaceUri, String localName, String qName)
					throws SAXParseException
	{
		if (   namespaceUri == "\0"
				&& namespaceUri == localName
				&& namespaceUri == qName
				&& null == parent)
		{	// sentinel event without a parent is ignored
			return;
		}
		// With a parent present, the sentinel is forwarded like any other end event.
		int compartment = listener.compare(this, parent);
		parent.enterChild(sender, childId, true);
		listener.endElementAt(compartment, namespaceUri, localName, qName);
	}

	/**
	 * Determines the compartment for this handler and its parent,
	 * tells the parent that the child scope has ended and passes the
	 * event to the listener.
	 *
	 * @param sender The object that passes the event.
	 */
	public void forwardEnterElement(Object sender, int childId,
			String namespaceUri, String localName, String qName)
					throws SAXParseException
	{
		int compartment = listener.compare(this, parent);
		parent.enterChild(sender, childId, true);
		listener.startGroupAt(compartment, namespaceUri, localName, qName);
	}

	/**
	 * Determines the compartment for this handler and its parent,
	 * tells the parent that the child scope has ended and passes the
	 * event to the listener.
	 *
	 * @param sender The object that passes the event.
	 */
	public void forwardExitElement(Object sender, int childId,
			String namespaceUri, String localName, String qName)
					throws SAXParseException
	{
		int compartment = listener.compare(this, parent);
		parent.enterChild(sender, childId, true);
		listener.endGroupAt(compartment, namespaceUri, localName, qName);
	}

	/**
	 * Determines the compartment for this handler and its parent,
	 * tells the parent that the child scope has ended and passes the
	 * text to the listener.
	 *
	 * @param sender The object that passes the event.
	 */
	public void forwardCharacters(Object sender, int childId, String data)
			throws SAXParseException
	{
		int compartment = listener.compare(this, parent);
		parent.enterChild(sender, childId, true);
		listener.charactersAt(compartment, data);
	}

	/**
	 * Notifies this handler about a child scope.
	 *
	 * @param sender The object that passes the event.
	 */
	protected abstract void enterChild(Object sender, int childId, boolean isEnd);

	/**
	 * Writes a start tag as text.
	 * @param name The name of the object to write.
	 */
	public void writeStart(String name)
			throws SAXParseException
	{
		// Names are inserted as given; writeStart("a") writes "<a>" and writeEnd("a") writes
		// "</a>".
		getWriter().writeText("<" + name +">");
	}

	/**
	 * Writes an end
	 * @param name The name of the object to write.
	 */
	public void writeEnd(String name)
			throws SAXParseException
	{
		getWriter().writeText("</" + name +">");
	}

	/**
	 * Writes an attribute start
	 * @param name The name of the object to write.
	 */
	public void writeAttributeName(String name)
			throws SAXParseException
	{
		ExpressionWriter writer = getWriter();
		// writeAttributeName("id") writes "@id", and writeAttributeEnd("id") writes "/@id".
		writer.writeText("@" + name);
	}

	/**
	 * Writes a attribute end
	 * @param name The name of the object to write.
	 */
	public void writeAttributeEnd(String name)
			throws SAXParseException
	{
		ExpressionWriter writer = getWriter();
		writer.writeText("/@" + name);
	}



}
