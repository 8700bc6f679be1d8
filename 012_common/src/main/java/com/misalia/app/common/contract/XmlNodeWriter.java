package com.misalia.app.common.contract;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/**
 * Base for nodes that pass events through a handler. The overloads taking an XmlCallbacks install
 * that object in this node's slot and replay the event to it. The overloads taking status and
 * index hand the slot back to the parent, notify it, and replay the event to the parent.
 */
public abstract class XmlNodeWriter implements XmlCallbacks {
	protected final XmlNodeWriter parent;
	protected final XmlEventHandler handler;
	
	protected final int depth;
	
	protected XmlNodeWriter(XmlEventHandler handler,
			XmlNodeWriter parent, 
			int depth) {
		super();
		this.parent = parent;
		this.handler = handler;
		this.depth = depth;
	}

	protected abstract LicenseDocumentHandler writer();
	
	protected abstract void onStatusChanged(Object status, int newStatus, boolean root);

	public void startElement(XmlCallbacks original, String unqualified, String uri, String qualified, Attributes atts) throws SAXParseException {
		// The swap must happen before forwarding, because the handler routes the event by the
		// returned index to whatever now occupies that slot.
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
		// Requires a non-null parent, otherwise this throws NullPointerException. The parent is
		// notified of status and index before it receives the event.
		int repl = handler.replaceChild(this, parent);
		parent.onStatusChanged(status, index, true);
		handler.startElement(repl, unqualified, uri, qualified, atts);
	}

	public void characters(Object status, int index, String unqualified, String uri, String qualified) throws SAXParseException {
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
}
