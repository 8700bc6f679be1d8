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
	 * Returns the target that receives the serialized events: by default the root of the chain.
	 */
	protected ExpressionWriter getWriter()
	{
		return getRoot();
	}

	/**
	 * The content handler at the top of the chain, which all handlers of one parse share; null
	 * where no handler of the chain knows it.
	 */
	public RootExpressionHandler getRoot()
	{
		return parent == null ? null : parent.getRoot();
	}

	protected final ExpressionParseListener listener;

	/**
	 * Nesting depth; the root handler built by ExpressionXmlHandler2 uses -1.
	 */
	protected final int depth;

	/**
	 * Null for a root handler. The sender overloads below need a non-null parent.
	 */
	protected final AbstractExpressionHandler parent;

	/**
	 * The nesting depth, as the handlers of the root chain read it.
	 */
	protected final int level;

	protected AbstractExpressionHandler(
			ExpressionParseListener listener,
			AbstractExpressionHandler parent,
			int depth)
	{
		this.parent = parent;
		this.listener = listener;
		this.depth = depth;
		this.level = depth;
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
	 * Notifies this handler about a child scope. By default, when the child's scope has ended,
	 * the root hands the events to this handler again, and onChildFinished is told.
	 *
	 * @param sender The object that passes the event.
	 */
	protected void enterChild(Object sender, int childId, boolean isEnd)
	{
		if (isEnd && getRoot() != null)
			getRoot().setTopHandler(this);
		onChildFinished(sender, childId, isEnd);
	}

	/**
	 * Called when a child handler started with startChild has finished its scope.
	 */
	public void onChildFinished(Object child, int id, boolean handled)
	{
	}

	/**
	 * Hands the events to the child handler from this element on, starting with this element.
	 */
	protected void startChild(AbstractExpressionHandler child, String namespaceUri,
			String localName, String qName, Attributes atts)
					throws SAXParseException
	{
		getRoot().setTopHandler(child);
		child.startElement(namespaceUri, localName, qName, atts);
	}

	/**
	 * Makes the handler (this one where it is null) the one that the root hands the events to,
	 * when active is set; the level is the depth from which it takes over.
	 */
	protected void setHandler(ExpressionSaxHandler handler, int level, boolean active)
	{
		if (active && getRoot() != null)
			getRoot().setTopHandler(handler == null ? this : handler);
	}

	/**
	 * A handler keeps no slots of children; where the child is the handler that the root hands
	 * the events to, the replacement takes its place. Returns -1, as there is no slot.
	 */
	public int replaceChild(ExpressionSaxHandler child, ExpressionSaxHandler replacement)
	{
		if (getRoot() != null && getRoot().getHandler() == child)
			getRoot().setTopHandler(replacement);
		return -1;
	}

	/*
	 * Forwarders, as the handlers of the root chain call them.
	 */

	public void start(Object sender, int childId, String namespaceUri, String localName,
			String qName, Attributes atts)
					throws SAXParseException
	{
		forwardStartElement(sender, childId, namespaceUri, localName, qName, atts);
	}

	public void end(Object sender, int childId, String namespaceUri, String localName, String qName)
			throws SAXParseException
	{
		forwardEndElement(sender, childId, namespaceUri, localName, qName);
	}

	public void enter(Object sender, int childId, String namespaceUri, String localName, String qName)
			throws SAXParseException
	{
		forwardEnterElement(sender, childId, namespaceUri, localName, qName);
	}

	public void exit(Object sender, int childId, String namespaceUri, String localName, String qName)
			throws SAXParseException
	{
		forwardExitElement(sender, childId, namespaceUri, localName, qName);
	}

	public void text(Object sender, int childId, String data)
			throws SAXParseException
	{
		forwardCharacters(sender, childId, data);
	}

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
