/*
 * Routes parser events to an array of child callbacks until an event comes that no child takes or
 * that closes the enclosing element. A depth counter shared by element and nested events picks a
 * child at depth 0 through findChild, findFreeChild or currentChild, and keeps sending deeper
 * events to that child. When nothing matches, or an end event arrives at depth 0, the dispatcher
 * finishes: the children get that event, the owner takes this dispatcher's handler slot, is told
 * through onStatusChanged and receives the same event. From then on the stream event methods
 * return at once.
 */
package com.misalia.app.common.contract;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

public abstract class XmlDispatcher implements XmlEventHandler, XmlCallbacks {
	/**
	 * Slots filled by setChildren; replaceChild swaps entries in place, and the index-addressed
	 * methods at the end reach them by position.
	 */
	protected XmlCallbacks[] children;
	private final XmlNodeWriter owner;
	private final int index;
	/**
	 * Child chosen at depth 0; every event below it goes to this slot until depth returns to 0.
	 */
	private int current;
	
	protected XmlDispatcher(XmlNodeWriter owner, int index) {
		super();
		this.owner = owner;
		this.index = index;
	}

	protected void setChildren(XmlCallbacks[] children) {
		this.children = children;
	}

	@Override
	public int replaceChild(XmlCallbacks original, XmlCallbacks child) {
		// Matches by identity and replaces the first hit; an original that is not present throws
		// InternalError.
		for (int i = 0; i < children.length; i++) {
			if (children[i] == original) {
				children[i] = child;
				return i;
			}
		}
		throw new InternalError();
	}
	
	/**
	 * Count of open elements and nested events below this dispatcher, shared by both kinds.
	 */
	private int depth = 0;
	
	@Override
	public void startElement(String unqualified, String uri, String qualified, Attributes atts) throws SAXParseException {
		if (finished)
			return;
		// Example: start <a> at depth 0 picks slot 2 and depth becomes 1; <b> inside it goes to
		// slot 2 at depth 2; the ends of b and a bring depth back to 0, both through slot 2; a
		// further end then arrives at depth 0 and finishes the dispatcher.
		if (depth++ == 0) {
			current = findChild(unqualified, uri);
			if (current == -1) {
				startElement(null, unqualified, uri, qualified, atts);
				return;
			}
		}
		children[current].startElement(unqualified, uri, qualified, atts);
	}

	@Override
	public void endElement(String unqualified, String uri, String qualified) throws SAXParseException {
		if (finished)
			return;
		// Depth is read before the decrement, so 0 means this end closes the element that encloses
		// the children.
		if (depth-- == 0) {
			endElement(null, unqualified, uri, qualified);
		}
		else {
			children[current].endElement(unqualified, uri, qualified);
		}
	}
	
	@Override
	public void startNested(String unqualified, String uri, String qualified) throws SAXParseException {
		if (finished)
			return;
		if (depth++ == 0) {
			current = findFreeChild(unqualified, uri);
			if (current == -1) {
				startNested(null, unqualified, uri, qualified);
				return;
			}
		}
		children[current].startNested(unqualified, uri, qualified);
	}

	@Override
	public void endNested(String unqualified, String uri, String qualified) throws SAXParseException {
		if (finished)
			return;
		if (depth-- == 0) {
			endNested(null, unqualified, uri, qualified);
		}
		else {
			children[current].endNested(unqualified, uri, qualified);
		}
	}

	@Override
	public void characters(String str) throws SAXParseException {
		if (finished)
			return;
		if (depth != 0)
			children[current].characters(str);
		else {
			// Text at depth 0 goes to the child that currentChild() names, or finishes the
			// dispatcher when it returns -1.
			int cur = currentChild();
			if (cur != -1)
				children[cur].characters(str);
			else
				characters(null, str);
		}
	}
	
	protected abstract int findChild(String unqualified, String uri);

	protected abstract int findFreeChild(String unqualified, String uri);

	protected abstract int currentChild();
	
	/**
	 * Set only by the finishing methods below.
	 */
	private boolean finished = false;
	
	/**
	 * With original null, as this class passes it, every child gets the event; the owner is put
	 * into the handler slot before it is notified and sent the event, so it already holds the slot
	 * when its own handling starts.
	 */
	public void startElement(XmlCallbacks original, String unqualified, String uri, String qualified, Attributes atts) throws SAXParseException {
		if (finished) {
			return;
		}
		finished = true;
		for (int i = 0; i < children.length; i++) {
			if (children[i] != original)
				children[i].startElement(unqualified, uri, qualified, atts);
		}
		owner.handler.replaceChild(this, owner);
		owner.onStatusChanged(null, index, true);
		owner.startElement(unqualified, uri, qualified, atts);
	}

	public void endElement(XmlCallbacks original, String unqualified, String uri, String qualified) throws SAXParseException {
		if (finished) {
			return;
		}
		finished = true;
		for (int i = 0; i < children.length; i++) {
			if (children[i] != original)
				children[i].endElement(unqualified, uri, qualified);
		}
		owner.handler.replaceChild(this, owner);
		owner.onStatusChanged(null, index, true);
		owner.endElement(unqualified, uri, qualified);
	}


	public void startNested(XmlCallbacks original, String unqualified, String uri, String qualified) throws SAXParseException {
		if (finished) {
			return;
		}
		finished = true;
		for (int i = 0; i < children.length; i++) {
			if (children[i] != original)
				children[i].startNested(unqualified, uri, qualified);
		}
		owner.handler.replaceChild(this, owner);
		owner.onStatusChanged(null, index, true);
		owner.startNested(unqualified, uri, qualified);
	}

	public void endNested(XmlCallbacks original, String unqualified, String uri, String qualified) throws SAXParseException {
		if (finished) {
			return;
		}
		finished = true;
		for (int i = 0; i < children.length; i++) {
			if (children[i] != original)
				children[i].endNested(unqualified, uri, qualified);
		}
		owner.handler.replaceChild(this, owner);
		owner.onStatusChanged(null, index, true);
		owner.endNested(unqualified, uri, qualified);
	}

	public void characters(XmlCallbacks original, String str) throws SAXParseException {
		if (finished) {
			return;
		}
		finished = true;
		for (int i = 0; i < children.length; i++) {
			if (children[i] != original)
				children[i].characters(str);
		}
		owner.handler.replaceChild(this, owner);
		owner.onStatusChanged(null, index, true);
		owner.characters(str);
	}
	
	/**
	 * Index-addressed forwarding: startTag and endTag reach startNested and endNested, characters
	 * with names reaches endElement, and text reaches characters.
	 */
	@Override
	public void startTag(int index, String unqualified, String uri, String qualified) throws SAXParseException {
		children[index].startNested(unqualified, uri, qualified);
	}

	@Override
	public void startElement(int index, String unqualified, String uri, String qualified, Attributes atts) throws SAXParseException {
		children[index].startElement(unqualified, uri, qualified, atts);
	}

	
	@Override
	public void endTag(int index, String unqualified, String uri, String qualified) throws SAXParseException {
		children[index].endNested(unqualified, uri, qualified);
	}


	@Override
	public void characters(int index, String unqualified, String uri, String qualified) throws SAXParseException {
		children[index].endElement(unqualified, uri, qualified);
	}

	@Override
	public void text(int index, String str) throws SAXParseException {
		children[index].characters(str);
	}
}
