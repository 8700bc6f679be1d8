/*
 * Fans parse events out to an array of child sinks and hands control back to its owning writer
 * node once input leaves what the children accept. A depth counter decides whether an event goes
 * to the child chosen at the last top-level start or is examined at this level. At depth zero the
 * abstract find methods pick a child, and -1 triggers the handoff. The handoff broadcasts the
 * event to the children, puts the owner back in its container's slot, sets the owner's parent
 * state, and replays the event to the owner; after that this node ignores every event.
 */
package com.misalia.app.common.document;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/**
 * Base class for an object that distributes SAX parsing events to its children and hands them back to its owner
 * {@link XmlWriterNode} when no child takes an element.
 */
public abstract class XmlBranchNode implements XmlEventSink, XmlChildSink {
	/**
	 * Node that takes over on handoff; its container is where this branch sits in the owner's
	 * place.
	 */
	private final XmlWriterNode owner;
	/**
	 * Passed to the owner's setParentState on handoff.
	 */
	private final int ownerIndex;
	/**
	 * Must be set through setChildren before any event arrives; the find methods return indices
	 * into this array.
	 */
	protected XmlEventSink[] children;
	/**
	 * Child chosen at the last top-level start; nested events and text go to it while depth is
	 * above zero.
	 */
	private int currentIndex;

	protected XmlBranchNode(final XmlWriterNode owner, final int ownerIndex) {
		this.owner = owner;
		this.ownerIndex = ownerIndex;
	}

	protected void setChildren(final XmlEventSink[] value) {
		children = value;
	}

	@Override
	public int replaceChild(final XmlEventSink originalChildNode, final XmlEventSink newChildNode) {
		// Matches by identity and replaces only the first occurrence; for [a, b, c], replacing b
		// with x gives [a, x, c] and returns 1.
		for (int index = 0; index < children.length; index++) {
			if (children[index] == originalChildNode) {
				children[index] = newChildNode;
				return index;
			}
		}
		// Reached only when the original child is not in the array.
		throw new InternalError();
	}

	/**
	 * Count of elements opened but not yet closed below this node; zero means the next event
	 * belongs to this level.
	 */
	private int depth = 0;

	@Override
	public void startElement(final String url, final String label, final String name, final Attributes attributes) throws SAXParseException {
		if (closed) return;
		// Post-increment: the test sees the old depth, so only a start at depth zero picks a
		// child, yet depth is raised even when the handoff follows.
		if (depth++ == 0) {
			currentIndex = findChildIndex(url, label);
			if (currentIndex == -1) {
				addStartElement(null, url, label, name, attributes);
				return;
			}
		}
		children[currentIndex].startElement(url, label, name, attributes);
	}

	@Override
	public void endElement(final String url, final String label, final String name) throws SAXParseException {
		if (closed) return;
		// Post-decrement: after start A (depth 1) and end A (forwarded, depth 0), a further end
		// sees zero, closes the surrounding element, and is handed back.
		if (depth-- == 0) {
			addEndElement(null, url, label, name);
		} else
			children[currentIndex].endElement(url, label, name);
	}

	@Override
	public void startEmptyElement(final String url, final String label, final String name) throws SAXParseException {
		if (closed) return;
		if (depth++ == 0) {
			currentIndex = findEmptyChildIndex(url, label);
			if (currentIndex == -1) {
				addEmptyElement(null, url, label, name);
				return;
			}
		}
		children[currentIndex].startEmptyElement(url, label, name);
	}

	@Override
	public void endEmptyElement(final String url, final String label, final String name) throws SAXParseException {
		if (closed) return;
		if (depth-- == 0) {
			addEndEmptyElement(null, url, label, name);
		} else
			children[currentIndex].endEmptyElement(url, label, name);
	}

	protected abstract int findChildIndex(final String url, final String label);

	protected abstract int findEmptyChildIndex(final String url, final String label);

	protected abstract int findTextChildIndex();

	@Override
	public void characters(final String text) throws SAXParseException {
		if (closed) return;
		// Text inside an open child element goes to that child; at this level a dedicated text
		// child, if there is one, takes it.
		if (depth != 0)
			children[currentIndex].characters(text);
		else {
			final int index = findTextChildIndex();
			if (index != -1) {
				children[index].characters(text);
			} else
				addText(null, text);
		}
	}

	/**
	 * Set once the events have been handed back to the owner node; all further events are ignored.
	 */
	private boolean closed = false;

	public void addStartElement(final XmlEventSink originalChildNode, final String url, final String label, final String name, final Attributes attributes) throws SAXParseException {
		if (closed) return;
		// Set before the broadcast, so any event that reaches this node again during the handoff
		// is dropped.
		closed = true;
		// Every child except the one that raised the event receives it; the null origin passed by
		// this class's own routing reaches all children.
		for (int index = 0; index < children.length; index++)
			if (children[index] != originalChildNode)
				children[index].startElement(url, label, name, attributes);
		// The owner is back in this branch's slot and has its state set before it sees the same
		// event.
		owner.container.replaceChild(this, owner);
		owner.setParentState(null, ownerIndex, true);
		owner.startElement(url, label, name, attributes);
	}

	public void addEndElement(final XmlEventSink originalChildNode, final String url, final String label, final String name) throws SAXParseException {
		if (closed) return;
		closed = true;
		for (int index = 0; index < children.length; index++)
			if (children[index] != originalChildNode)
				children[index].endElement(url, label, name);
		owner.container.replaceChild(this, owner);
		owner.setParentState(null, ownerIndex, true);
		owner.endElement(url, label, name);
	}

	public void addEmptyElement(final XmlEventSink originalChildNode, final String url, final String label, final String name) throws SAXParseException {
		if (closed) return;
		closed = true;
		for (int index = 0; index < children.length; index++)
			if (children[index] != originalChildNode)
				children[index].startEmptyElement(url, label, name);
		owner.container.replaceChild(this, owner);
		owner.setParentState(null, ownerIndex, true);
		owner.startEmptyElement(url, label, name);
	}

	public void addEndEmptyElement(final XmlEventSink originalChildNode, final String url, final String label, final String name) throws SAXParseException {
		if (closed) return;
		closed = true;
		for (int index = 0; index < children.length; index++)
			if (children[index] != originalChildNode)
				children[index].endEmptyElement(url, label, name);
		owner.container.replaceChild(this, owner);
		owner.setParentState(null, ownerIndex, true);
		owner.endEmptyElement(url, label, name);
	}

	public void addText(final XmlEventSink originalChildNode, final String text) throws SAXParseException {
		if (closed) return;
		closed = true;
		for (int index = 0; index < children.length; index++)
			if (children[index] != originalChildNode)
				children[index].characters(text);
		owner.container.replaceChild(this, owner);
		owner.setParentState(null, ownerIndex, true);
		owner.characters(text);
	}

	@Override
	public void startEmptyChild(final int index, final String url, final String label, final String name) throws SAXParseException {
		// These indexed forwarders call the child directly, without the closed check or depth
		// tracking used above.
		children[index].startEmptyElement(url, label, name);
	}

	@Override
	public void startChildElement(final int index, final String url, final String label, final String name, final Attributes attributes) throws SAXParseException {
		children[index].startElement(url, label, name, attributes);
	}

	@Override
	public void endEmptyChild(final int index, final String url, final String label, final String name) throws SAXParseException {
		children[index].endEmptyElement(url, label, name);
	}

	@Override
	public void endChildElement(final int index, final String url, final String label, final String name) throws SAXParseException {
		children[index].endElement(url, label, name);
	}

	@Override
	public void appendText(final int index, final String text) throws SAXParseException {
		children[index].characters(text);
	}
}
