/*
 * Base for writer nodes that step aside for another sink: each add method swaps a node into this
 * node's slot in its container, then dispatches the event to that slot by index. The plain
 * variants install the given node. The WithState variants install the parent and set its state
 * first. Subclasses supply the output used by the tag-writing helpers and the state setter that
 * XmlBranchNode calls on handoff.
 */
package com.misalia.app.common.document;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/**
 * Base class for a node that replaces itself in its container and forwards SAX parsing events to the new child.
 */
public abstract class XmlWriterNode implements XmlEventSink {
	/**
	 * Node installed by the WithState methods, which also call it directly, so it must be non-null
	 * for them.
	 */
	protected final XmlWriterNode parent;
	/**
	 * Holds this node in one slot; every add method replaces this node there, so after one handoff
	 * the slot no longer holds it.
	 */
	protected final XmlChildSink container;
	protected final int index;

	protected XmlWriterNode(final XmlChildSink container, final XmlWriterNode parent, final int index) {
		this.parent = parent;
		this.container = container;
		this.index = index;
	}

	/**
	 * The index returned by replaceChild addresses the slot now held by originalChildNode, so the
	 * start event goes to the node just installed.
	 */
	public void addStartElement(final XmlEventSink originalChildNode, final String url, final String label, final String name, final Attributes attributes) throws SAXParseException {
		final int index = container.replaceChild(this, originalChildNode);
		container.startChildElement(index, url, label, name, attributes);
	}

	public void addEndElement(final XmlEventSink originalChildNode, final String url, final String label, final String name) throws SAXParseException {
		final int index = container.replaceChild(this, originalChildNode);
		container.startEmptyChild(index, url, label, name);
	}

	public void addEmptyElement(final XmlEventSink originalChildNode, final String url, final String label, final String name) throws SAXParseException {
		final int index = container.replaceChild(this, originalChildNode);
		container.endChildElement(index, url, label, name);
	}

	public void addEndEmptyElement(final XmlEventSink originalChildNode, final String url, final String label, final String name) throws SAXParseException {
		final int index = container.replaceChild(this, originalChildNode);
		container.endEmptyChild(index, url, label, name);
	}

	public void addText(final XmlEventSink originalChildNode, final String text) throws SAXParseException {
		final int index = container.replaceChild(this, originalChildNode);
		container.appendText(index, text);
	}

	/**
	 * The parent is installed, given its state, and only then receives the event, so it already
	 * has the new state when handling it.
	 */
	public void addStartElementWithState(final Object state, final int stateIndex, final String url, final String label, final String name, final Attributes attributes) throws SAXParseException {
		final int index = container.replaceChild(this, parent);
		parent.setParentState(state, stateIndex, true);
		container.startChildElement(index, url, label, name, attributes);
	}

	public void addEmptyElementWithState(final Object state, final int stateIndex, final String url, final String label, final String name) throws SAXParseException {
		// the "\0" marker without a parent is not forwarded
		if (url == "\0" && url == label && url == name && parent == null) return;
		final int index = container.replaceChild(this, parent);
		parent.setParentState(state, stateIndex, true);
		container.endChildElement(index, url, label, name);
	}

	public void addEndElementWithState(final Object state, final int stateIndex, final String url, final String label, final String name) throws SAXParseException {
		final int index = container.replaceChild(this, parent);
		parent.setParentState(state, stateIndex, true);
		container.startEmptyChild(index, url, label, name);
	}

	public void addEndEmptyElementWithState(final Object state, final int stateIndex, final String url, final String label, final String name) throws SAXParseException {
		final int index = container.replaceChild(this, parent);
		parent.setParentState(state, stateIndex, true);
		container.endEmptyChild(index, url, label, name);
	}

	public void addTextWithState(final Object state, final int stateIndex, final String text) throws SAXParseException {
		final int index = container.replaceChild(this, parent);
		parent.setParentState(state, stateIndex, true);
		container.appendText(index, text);
	}

	public void writeOpenTag(final String elementName) throws SAXParseException {
		getOutput().write("<" + elementName + ">");
	}

	public void writeCloseTag(final String elementName) throws SAXParseException {
		getOutput().write("</" + elementName + ">");
	}

	public void writeAttributeStart(final String attributeName) throws SAXParseException {
		getOutput().write("@" + attributeName);
	}

	public void writeAttributeEnd(final String attributeName) throws SAXParseException {
		getOutput().write("/@" + attributeName);
	}

	/**
	 * Destination of the four write helpers above.
	 */
	protected abstract ContextHandler getOutput();

	/**
	 * Called on the parent by the WithState methods and on the owner by XmlBranchNode's handoff,
	 * which passes a null state; both pass true as the last argument.
	 */
	protected abstract void setParentState(final Object state, final int index, final boolean log);
}
