package com.misalia.app.common.master;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

import com.misalia.basis.markup.ContentHandlerImpl;

/**
 * The router of a master document: the master nodes hand it the events that they pass on
 * (basis.markup.ContentHandlerImpl). The nodes throw no checked exception, so none comes back from
 * an event.
 */
class ContentSink extends ContentHandlerImpl implements XmlDispatcher {

	private interface Event {
		void send() throws SAXParseException;
	}

	ContentSink() {
		super(true);
	}

	private static void send(Event event) {
		try {
			event.send();
		}
		catch (SAXParseException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Sets the node that reads the document from its start. */
	void setHandler(XmlEventWriter handler) {
		setParser(handler);
	}

	// --- taking elements and attributes ---

	void consumeStartElement(String uri, String localName, String qName, Attributes atts) {
		acceptElement(atts);
	}

	void consumeEndElement(String uri, String localName, String qName) {
		releaseElement();
	}

	int indexOfAttribute(String uri, String localName) {
		return findChild(uri, localName);
	}

	void consumeAttribute(int index) {
		send(() -> setCurrent(index));
	}

	// The same steps, as AttributeParser calls them.

	void beginElement(String uri, String localName, String qName, Attributes atts) {
		acceptElement(atts);
	}

	void finishElement(String uri, String localName, String qName) {
		releaseElement();
	}

	int getAttributeIndex(String uri, String localName) {
		return findChild(uri, localName);
	}

	void dispatchStartAttribute(int cookie, String uri, String localName, String qName) {
		dispatchStartBlock(cookie, uri, localName, qName);
	}

	void dispatchEndAttribute(int cookie, String uri, String localName, String qName) {
		dispatchEndBlock(cookie, uri, localName, qName);
	}

	// --- passing an event again, to the node that is current now ---

	void forwardStartElement(int cookie, String uri, String localName, String qName, Attributes atts) {
		dispatchStartElement(cookie, uri, localName, qName, atts);
	}

	void forwardEndElement(int cookie, String uri, String localName, String qName) {
		dispatchEndElement(cookie, uri, localName, qName);
	}

	void forwardStartAttribute(int cookie, String uri, String localName, String qName) {
		dispatchStartBlock(cookie, uri, localName, qName);
	}

	void forwardEndAttribute(int cookie, String uri, String localName, String qName) {
		dispatchEndBlock(cookie, uri, localName, qName);
	}

	void forwardText(int cookie, String s) {
		dispatchText(cookie, s);
	}

	// --- XmlDispatcher ---

	@Override
	public int replaceChild(XmlEventWriter original, XmlEventWriter child) {
		return compareNodes(original, child);
	}

	@Override
	public void dispatchStartElement(int index, String uri, String localName, String qName, Attributes atts) {
		send(() -> addStartElement(index, uri, localName, qName, atts));
	}

	@Override
	public void dispatchEndElement(int index, String uri, String localName, String qName) {
		send(() -> addEndElement(index, uri, localName, qName));
	}

	@Override
	public void dispatchStartBlock(int index, String uri, String localName, String qName) {
		send(() -> addEntity(index, uri, localName, qName));
	}

	@Override
	public void dispatchEndBlock(int index, String uri, String localName, String qName) {
		send(() -> addComment(index, uri, localName, qName));
	}

	@Override
	public void dispatchText(int index, String s) {
		send(() -> addText(index, s));
	}
}
