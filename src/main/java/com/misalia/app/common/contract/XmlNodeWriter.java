/*
 * A node in a chain of event handlers that share one slot-addressed XmlEventHandler. Control moves
 * by swapping which node sits in a slot and then sending the triggering event to that slot again
 * by index. The overloads that take an XmlCallbacks hand the slot to that callback, and the
 * overloads that take a status hand it back to parent after calling parent.onStatusChanged. Nodes
 * also write markup through writer() and throw SAXParseException for events their grammar rejects.
 */
package com.misalia.app.common.contract;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

public abstract class XmlNodeWriter implements XmlCallbacks {
	/**
	 * Receives control and the onStatusChanged call from the status overloads.
	 */
	protected final XmlNodeWriter parent;
	/**
	 * Shared slot table; replaceChild on it decides which node receives later events.
	 */
	protected final XmlEventHandler handler;
	
	protected final int depth;
	/** The same as depth. */
	protected final int level;
	
	protected XmlNodeWriter(XmlEventHandler handler,
			XmlNodeWriter parent, 
			int depth) {
		super();
		this.parent = parent;
		this.handler = handler;
		this.depth = depth;
		this.level = depth;
	}

	/**
	 * Target of openTag, closeTag, attribute and endAttribute.
	 */
	protected abstract LicenseDocumentHandler writer();
	
	/**
	 * Called when a child hands control back to this node, with the child and the index this node
	 * gave it. By default it calls onChildDone.
	 */
	protected void onStatusChanged(Object status, int newStatus, boolean root) {
		onChildDone(status, newStatus, root);
	}

	/** The step that onStatusChanged takes, which some nodes override; does nothing by default. */
	public void onChildDone(Object result, int disposition, boolean grammarMatches) {
	}

	public void startElement(XmlCallbacks original, String unqualified, String uri, String qualified, Attributes atts) throws SAXParseException {
		// Puts original into the slot this node held, so the event sent next reaches the node that
		// takes over.
		int index = handler.replaceChild(this, original);
		handler.startElement(index, unqualified, uri, qualified, atts);
	}

	public void characters(XmlCallbacks original, String unqualified, String uri, String qualified) throws SAXParseException {
		int index = handler.replaceChild(this, original);
		handler.startTag(index, unqualified, uri, qualified);
	}

	public void startTag(XmlCallbacks original, String unqualified, String uri, String qualified) throws SAXParseException {
		int index = handler.replaceChild(this, original);
		handler.characters(index, unqualified, uri, qualified);
	}

	public void endTag(XmlCallbacks original, String unqualified, String uri, String qualified) throws SAXParseException {
		int index = handler.replaceChild(this, original);
		handler.endTag(index, unqualified, uri, qualified);
	}

	public void text(XmlCallbacks original, String str) throws SAXParseException {
		int index = handler.replaceChild(this, original);
		handler.text(index, str);
	}

	
	public void startElement(Object status, int index, String unqualified, String uri, String qualified, Attributes atts) throws SAXParseException {
		// The parent is put back in the slot before onStatusChanged and before the event is sent
		// on, so any event sent while it reacts, or afterwards, reaches the parent and not this
		// node.
		int repl = handler.replaceChild(this, parent);
		parent.onStatusChanged(status, index, true);
		handler.startElement(repl, unqualified, uri, qualified, atts);
	}

	public void characters(Object status, int index, String unqualified, String uri, String qualified) throws SAXParseException {
		// The == tests compare references, so only the same interned "\0" literal passed for all
		// three names counts as the sentinel; an equal string built at run time does not.
		if (unqualified == "\0" && unqualified == uri && unqualified == qualified && parent == null)
			// sentinel event without a parent: ignore it
			return;
		int repl = handler.replaceChild(this, parent);
		parent.onStatusChanged(status, index, true);
		handler.characters(repl, unqualified, uri, qualified);
	}

	public void startTag(Object status, int index, String unqualified, String uri, String qualified) throws SAXParseException {
		int repl = handler.replaceChild(this, parent);
		parent.onStatusChanged(status, index, true);
		handler.startTag(repl, unqualified, uri, qualified);
	}

	public void endTag(Object status, int index, String unqualified, String uri, String qualified) throws SAXParseException {
		int repl = handler.replaceChild(this, parent);
		parent.onStatusChanged(status, index, true);
		handler.endTag(repl, unqualified, uri, qualified);
	}

	public void text(Object status, int index, String str) throws SAXParseException {
		int repl = handler.replaceChild(this, parent);
		parent.onStatusChanged(status, index, true);
		handler.text(repl, str);
	}

	
	public void openTag(String name) throws SAXParseException {
		// Because name is a String, '<' + name + '>' concatenates: openTag("item") writes
		// "<item>", closeTag("item") writes "</item>", attribute("id") writes "@id" and
		// endAttribute("id") writes "/@id".
		writer().write('<' + name + '>');
	}

	public void closeTag(String name) throws SAXParseException {
		writer().write("</" + name + '>');
	}

	public void attribute(String key) throws SAXParseException {
		writer().write('@' + key);
	}

	public void endAttribute(String key) throws SAXParseException {
		writer().write("/@" + key);
	}

	// The same hand-backs to the parent, as the nodes call them.

	public void endElement(Object status, int index, String unqualified, String uri, String qualified) throws SAXParseException {
		// Goes through the status form of characters, so it shares that method's sentinel check.
		characters(status, index, unqualified, uri, qualified);
	}

	public void passStartElementToParent(Object status, int index, String unqualified, String uri, String qualified, Attributes atts) throws SAXParseException {
		startElement(status, index, unqualified, uri, qualified, atts);
	}

	public void passEndElementToParent(Object status, int index, String unqualified, String uri, String qualified) throws SAXParseException {
		// Also goes through the status form of characters and its sentinel check.
		characters(status, index, unqualified, uri, qualified);
	}

	public void passStartNestedToParent(Object status, int index, String unqualified, String uri, String qualified) throws SAXParseException {
		startTag(status, index, unqualified, uri, qualified);
	}

	public void passEndNestedToParent(Object status, int index, String unqualified, String uri, String qualified) throws SAXParseException {
		endTag(status, index, unqualified, uri, qualified);
	}

	public void passCharactersToParent(Object status, int index, String str) throws SAXParseException {
		text(status, index, str);
	}

	// Events that the node's grammar does not allow at this point.

	protected void unexpectedStartElement(String qualified) throws SAXParseException {
		// The exception carries no locator, so no line or column is attached.
		throw new SAXParseException("Unexpected start of element <" + qualified + ">", null);
	}

	protected void unexpectedEndElement(String qualified) throws SAXParseException {
		throw new SAXParseException("Unexpected end of element </" + qualified + ">", null);
	}

	protected void unexpectedStartNested(String qualified) throws SAXParseException {
		throw new SAXParseException("Unexpected attribute " + qualified, null);
	}

	protected void unexpectedEndNested(String qualified) throws SAXParseException {
		throw new SAXParseException("Unexpected end of attribute " + qualified, null);
	}

	protected void rejectStart(String qualified) throws SAXParseException {
		// Each reject method only calls its unexpected counterpart, so overriding an unexpected
		// method also changes the matching reject method.
		unexpectedStartElement(qualified);
	}

	protected void rejectEnd(String qualified) throws SAXParseException {
		unexpectedEndElement(qualified);
	}

	protected void rejectStartNested(String qualified) throws SAXParseException {
		unexpectedStartNested(qualified);
	}

	protected void rejectEndNested(String qualified) throws SAXParseException {
		unexpectedEndNested(qualified);
	}
}
