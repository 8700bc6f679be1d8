package com.misalia.app.common.master;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Receives the SAX events of a master document and hands them to the node that reads it now. A
 * node takes an element with consumeStartElement; its attributes then wait to be taken one by one
 * with consumeAttribute, which passes each as startBlock, its value and endBlock. Text between
 * tags is passed on before the next tag, unless it is only white space.
 */
class ContentSink extends DefaultHandler implements XmlDispatcher {

	/** The names of the end event that finishes the last node at the end of the document. */
	static final String END_OF_DOCUMENT = "\0".intern();

	private XmlEventWriter current;
	private AttributesImpl pending;
	private final List<AttributesImpl> attributes = new ArrayList<>();
	private final StringBuilder text = new StringBuilder();

	/** Sets the node that reads the document from its start. */
	void setHandler(XmlEventWriter handler) {
		this.current = handler;
	}

	// --- SAX ---

	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
		flushText();
		pending = new AttributesImpl(atts);
		current.startElement(uri.intern(), localName.intern(), qName.intern(), pending);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		flushText();
		current.endElement(uri.intern(), localName.intern(), qName.intern());
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endDocument() throws SAXException {
		flushText();
		current.endElement(END_OF_DOCUMENT, END_OF_DOCUMENT, END_OF_DOCUMENT);
	}

	private void flushText() {
		if (text.length() == 0) {
			return;
		}
		final String s = text.toString();
		text.setLength(0);
		if (!s.trim().isEmpty()) {
			current.characters(s);
		}
	}

	// --- taking elements and attributes ---

	void consumeStartElement(String uri, String localName, String qName, Attributes atts) {
		attributes.add(pending != null ? pending : new AttributesImpl(atts));
		pending = null;
	}

	void consumeEndElement(String uri, String localName, String qName) {
		attributes.remove(attributes.size() - 1);
	}

	/** The index of the attribute among those of the element taken last, or -1. */
	int indexOfAttribute(String uri, String localName) {
		if (attributes.isEmpty()) {
			return -1;
		}
		return attributes.get(attributes.size() - 1).getIndex(uri, localName);
	}

	/** Removes the attribute and passes it to the current node as startBlock, value and endBlock. */
	void consumeAttribute(int index) {
		final AttributesImpl atts = attributes.get(attributes.size() - 1);
		final String uri = atts.getURI(index).intern();
		final String local = atts.getLocalName(index).intern();
		final String qName = atts.getQName(index).intern();
		final String value = atts.getValue(index);
		atts.removeAttribute(index);
		current.startBlock(uri, local, qName);
		current.characters(value);
		current.endBlock(uri, local, qName);
	}

	// The same under the names that AttributeParser calls.

	void beginElement(String uri, String localName, String qName, Attributes atts) {
		consumeStartElement(uri, localName, qName, atts);
	}

	void finishElement(String uri, String localName, String qName) {
		consumeEndElement(uri, localName, qName);
	}

	int getAttributeIndex(String uri, String localName) {
		return indexOfAttribute(uri, localName);
	}

	void dispatchStartAttribute(int cookie, String uri, String localName, String qName) {
		forwardStartAttribute(cookie, uri, localName, qName);
	}

	void dispatchEndAttribute(int cookie, String uri, String localName, String qName) {
		forwardEndAttribute(cookie, uri, localName, qName);
	}

	// --- passing an event again, to the node that is current now ---

	void forwardStartElement(int cookie, String uri, String localName, String qName, Attributes atts) {
		current.startElement(uri, localName, qName, atts);
	}

	void forwardEndElement(int cookie, String uri, String localName, String qName) {
		current.endElement(uri, localName, qName);
	}

	void forwardStartAttribute(int cookie, String uri, String localName, String qName) {
		current.startBlock(uri, localName, qName);
	}

	void forwardEndAttribute(int cookie, String uri, String localName, String qName) {
		current.endBlock(uri, localName, qName);
	}

	void forwardText(int cookie, String s) {
		current.characters(s);
	}

	// --- XmlDispatcher: one place, the current node ---

	@Override
	public int replaceChild(XmlEventWriter original, XmlEventWriter child) {
		if (current != original) {
			throw new InternalError();
		}
		current = child;
		return 0;
	}

	@Override
	public void dispatchStartElement(int index, String uri, String localName, String qName, Attributes atts) {
		current.startElement(uri, localName, qName, atts);
	}

	@Override
	public void dispatchEndElement(int index, String uri, String localName, String qName) {
		current.endElement(uri, localName, qName);
	}

	@Override
	public void dispatchStartBlock(int index, String uri, String localName, String qName) {
		current.startBlock(uri, localName, qName);
	}

	@Override
	public void dispatchEndBlock(int index, String uri, String localName, String qName) {
		current.endBlock(uri, localName, qName);
	}

	@Override
	public void dispatchText(int index, String s) {
		current.characters(s);
	}
}
