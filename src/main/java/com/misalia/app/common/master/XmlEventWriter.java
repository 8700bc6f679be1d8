package com.misalia.app.common.master;

import org.xml.sax.Attributes;

import com.misalia.basis.markup.ContentHandler;

/**
 * A node of the reader of a master document: it reads one element with a state machine over the
 * events that its dispatcher sends it. Each attribute arrives as a startBlock, characters and
 * endBlock. A node hands an element to a child node with startChildElement; when it is done it
 * hands the next event back to its parent with startNode, endNode, startBlockNode, endBlockNode
 * or writeTextNode, and the parent learns of it through enterNode.
 */
abstract class XmlEventWriter implements ContentHandler {

	protected final XmlEventWriter parent;
	protected final XmlDispatcher dispatcher;
	/** Tells the parent, in enterNode, which child is done. */
	protected final int cookie;
	/** The same as cookie. */
	protected final int depth;

	protected XmlEventWriter(XmlDispatcher dispatcher, XmlEventWriter parent, int cookie) {
		this.dispatcher = dispatcher;
		this.parent = parent;
		this.cookie = cookie;
		this.depth = cookie;
	}

	public abstract ContentSink getWriter();

	public abstract void startElement(String uri, String localName, String qName, Attributes atts);

	public abstract void endElement(String uri, String localName, String qName);

	public abstract void startBlock(String uri, String localName, String qName);

	public abstract void endBlock(String uri, String localName, String qName);

	public abstract void characters(String text);

	// the attribute events of basis.markup.ContentHandlerImpl

	public void entity(String uri, String localName, String qName) {
		startBlock(uri, localName, qName);
	}

	public void comment(String uri, String localName, String qName) {
		endBlock(uri, localName, qName);
	}

	/** A child handed control back; cookie is the one this node gave it. */
	public void enterNode(Object child, int cookie, boolean matched) {
	}

	// --- to a child ---

	protected final void startChildElement(XmlEventWriter child, String uri, String localName, String qName,
			Attributes atts) {
		final int index = dispatcher.replaceChild(this, child);
		dispatcher.dispatchStartElement(index, uri, localName, qName, atts);
	}

	// --- back to the parent, with the event that this node does not take ---

	private int handBack(Object self, int cookie) {
		final int index = dispatcher.replaceChild(this, parent);
		parent.enterNode(self, cookie, true);
		return index;
	}

	protected final void startNode(Object self, int cookie, String uri, String localName, String qName,
			Attributes atts) {
		dispatcher.dispatchStartElement(handBack(self, cookie), uri, localName, qName, atts);
	}

	protected final void endNode(Object self, int cookie, String uri, String localName, String qName) {
		if (parent == null && uri == ContentSink.END_OF_DOCUMENT) {
			// The end of the document reached the last node: nothing is left to hand back to.
			return;
		}
		dispatcher.dispatchEndElement(handBack(self, cookie), uri, localName, qName);
	}

	protected final void writeNode(Object self, int cookie, String uri, String localName, String qName) {
		endNode(self, cookie, uri, localName, qName);
	}

	protected final void startBlockNode(Object self, int cookie, String uri, String localName, String qName) {
		dispatcher.dispatchStartBlock(handBack(self, cookie), uri, localName, qName);
	}

	protected final void startAttributeNode(Object self, int cookie, String uri, String localName, String qName) {
		startBlockNode(self, cookie, uri, localName, qName);
	}

	protected final void endBlockNode(Object self, int cookie, String uri, String localName, String qName) {
		dispatcher.dispatchEndBlock(handBack(self, cookie), uri, localName, qName);
	}

	protected final void endAttributeNode(Object self, int cookie, String uri, String localName, String qName) {
		endBlockNode(self, cookie, uri, localName, qName);
	}

	protected final void writeTextNode(Object self, int cookie, String text) {
		dispatcher.dispatchText(handBack(self, cookie), text);
	}

	// --- events that the node's grammar does not allow here ---

	protected final void openTag(String qName) {
		throw new IllegalStateException("Unexpected start of element <" + qName + ">");
	}

	protected final void closeTag(String qName) {
		throw new IllegalStateException("Unexpected end of element </" + qName + ">");
	}

	protected final void openAttribute(String qName) {
		throw new IllegalStateException("Unexpected attribute " + qName);
	}

	protected final void closeAttribute(String qName) {
		throw new IllegalStateException("Unexpected end of attribute " + qName);
	}
}
