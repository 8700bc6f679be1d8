package com.misalia.app.common.document;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Receives the SAX events of a document spec and hands them to the node that reads it now (an
 * {@link XmlEventSink}, usually an {@link XmlWriterNode}).
 *
 * <p>A node takes the element it is handed with consumeStartElement, and the end with
 * consumeEndElement; while an event is being handed on, startElement and endElement with these
 * arguments mean the same. The element's attributes then wait to be taken one by one: a node finds
 * one with getAttributeIndex and takes it with consumeAttribute, which hands it to the current
 * node as startEmptyElement, its value and endEmptyElement. The methods whose first argument is an
 * index send an event again to the node that is current now. Text between tags is handed on before
 * the next tag, unless it is only white space.</p>
 *
 * <p>The nodes call these operations under several names; each group below has one meaning.</p>
 */
class ContextHandler extends DefaultHandler implements XmlChildSink {

	/** The names of the end event that finishes the last node at the end of the document. */
	static final String END_OF_DOCUMENT = "\0".intern();

	private XmlEventSink current;
	private final Deque<XmlEventSink> pushed = new ArrayDeque<>();
	private AttributesImpl pending;
	private final List<AttributesImpl> attributes = new ArrayList<>();
	private final StringBuilder text = new StringBuilder();
	/** Greater than zero while an event is being handed to a node. */
	private int dispatching;
	/** What the nodes wrote through write, for tracing. */
	private final StringBuilder trace = new StringBuilder();

	/** Makes node the one that reads the next document; pop restores the one before. */
	void push(XmlEventSink node) {
		if (current != null) {
			pushed.push(current);
		}
		current = node;
		attributes.clear();
		text.setLength(0);
	}

	XmlEventSink pop() {
		final XmlEventSink node = current;
		current = pushed.isEmpty() ? null : pushed.pop();
		return node;
	}

	void write(String s) {
		trace.append(s);
	}

	// --- SAX, and taking an element while an event is handed on ---

	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXParseException {
		if (dispatching > 0) {
			consumeStartElement(uri, localName, qName, atts);
			return;
		}
		flushText();
		pending = new AttributesImpl(atts);
		dispatching++;
		try {
			current.startElement(uri.intern(), localName.intern(), qName.intern(), pending);
		} finally {
			dispatching--;
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXParseException {
		if (dispatching > 0) {
			consumeEndElement(uri, localName, qName);
			return;
		}
		flushText();
		dispatching++;
		try {
			current.endElement(uri.intern(), localName.intern(), qName.intern());
		} finally {
			dispatching--;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endDocument() throws SAXParseException {
		flushText();
		dispatching++;
		try {
			current.endElement(END_OF_DOCUMENT, END_OF_DOCUMENT, END_OF_DOCUMENT);
		} finally {
			dispatching--;
		}
	}

	private void flushText() throws SAXParseException {
		if (text.length() == 0) {
			return;
		}
		final String s = text.toString();
		text.setLength(0);
		if (s.trim().isEmpty()) {
			return;
		}
		dispatching++;
		try {
			current.characters(s);
		} finally {
			dispatching--;
		}
	}

	// --- taking the element handed on ---

	void consumeStartElement(String uri, String localName, String qName, Attributes atts) {
		attributes.add(pending != null ? pending : new AttributesImpl(atts));
		pending = null;
	}

	void enterElement(String uri, String localName, String qName, Attributes atts) {
		consumeStartElement(uri, localName, qName, atts);
	}

	void consumeEndElement(String uri, String localName, String qName) {
		attributes.remove(attributes.size() - 1);
	}

	void leaveElement(String uri, String localName, String qName) {
		consumeEndElement(uri, localName, qName);
	}

	// --- finding and taking an attribute of the element taken last ---

	/** The index of the attribute, or -1. */
	int getAttributeIndex(String uri, String localName) {
		if (attributes.isEmpty()) {
			return -1;
		}
		return attributes.get(attributes.size() - 1).getIndex(uri, localName);
	}

	int findAttributeIndex(String uri, String localName) {
		return getAttributeIndex(uri, localName);
	}

	int indexOfAttribute(String uri, String localName) {
		return getAttributeIndex(uri, localName);
	}

	int findChild(String uri, String localName) {
		return getAttributeIndex(uri, localName);
	}

	/** Removes the attribute and hands it to the current node as an enter, its value and a leave. */
	void consumeAttribute(int index) throws SAXParseException {
		final AttributesImpl atts = attributes.get(attributes.size() - 1);
		final String uri = atts.getURI(index).intern();
		final String local = atts.getLocalName(index).intern();
		final String qName = atts.getQName(index).intern();
		final String value = atts.getValue(index);
		atts.removeAttribute(index);
		current.startEmptyElement(uri, local, qName);
		current.characters(value);
		current.endEmptyElement(uri, local, qName);
	}

	void selectAttribute(int index) throws SAXParseException {
		consumeAttribute(index);
	}

	void removeAttribute(int index) throws SAXParseException {
		consumeAttribute(index);
	}

	void selectChild(int index) throws SAXParseException {
		consumeAttribute(index);
	}

	// --- XmlChildSink: one place, the current node ---

	@Override
	public int replaceChild(XmlEventSink originalChild, XmlEventSink newChild) {
		if (current != originalChild) {
			throw new InternalError();
		}
		current = newChild;
		return 0;
	}

	/** The start of an element, sent again to the current node. */
	@Override
	public void startChildElement(int index, String uri, String localName, String qName, Attributes atts)
			throws SAXParseException {
		current.startElement(uri, localName, qName, atts);
	}

	/** The end of an element, sent again to the current node. */
	@Override
	public void endChildElement(int index, String uri, String localName, String qName) throws SAXParseException {
		current.endElement(uri, localName, qName);
	}

	/** The start of an attribute, sent again to the current node. */
	@Override
	public void startEmptyChild(int index, String uri, String localName, String qName) throws SAXParseException {
		current.startEmptyElement(uri, localName, qName);
	}

	/** The end of an attribute, sent again to the current node. */
	@Override
	public void endEmptyChild(int index, String uri, String localName, String qName) throws SAXParseException {
		current.endEmptyElement(uri, localName, qName);
	}

	@Override
	public void appendText(int index, String s) throws SAXParseException {
		current.characters(s);
	}

	// The same, under the names that the nodes call.

	void startElement(int index, String uri, String localName, String qName, Attributes atts) throws SAXParseException {
		startChildElement(index, uri, localName, qName, atts);
	}

	void sendStartElement(int index, String uri, String localName, String qName, Attributes atts) throws SAXParseException {
		startChildElement(index, uri, localName, qName, atts);
	}

	void sendEnterElement(int index, String uri, String localName, String qName, Attributes atts) throws SAXParseException {
		startChildElement(index, uri, localName, qName, atts);
	}

	void forwardStartElement(int index, String uri, String localName, String qName, Attributes atts) throws SAXParseException {
		startChildElement(index, uri, localName, qName, atts);
	}

	void childStartElement(int index, String uri, String localName, String qName, Attributes atts) throws SAXParseException {
		startChildElement(index, uri, localName, qName, atts);
	}

	void startChild(int index, String uri, String localName, String qName, Attributes atts) throws SAXParseException {
		startChildElement(index, uri, localName, qName, atts);
	}

	void endElement(int index, String uri, String localName, String qName) throws SAXParseException {
		endChildElement(index, uri, localName, qName);
	}

	void sendEndElement(int index, String uri, String localName, String qName) throws SAXParseException {
		endChildElement(index, uri, localName, qName);
	}

	void sendLeaveElement(int index, String uri, String localName, String qName) throws SAXParseException {
		endChildElement(index, uri, localName, qName);
	}

	void forwardEndElement(int index, String uri, String localName, String qName) throws SAXParseException {
		endChildElement(index, uri, localName, qName);
	}

	void childEndElement(int index, String uri, String localName, String qName) throws SAXParseException {
		endChildElement(index, uri, localName, qName);
	}

	void endChild(int index, String uri, String localName, String qName) throws SAXParseException {
		endChildElement(index, uri, localName, qName);
	}

	void startEmptyElement(int index, String uri, String localName, String qName) throws SAXParseException {
		startEmptyChild(index, uri, localName, qName);
	}

	void sendStartEmptyElement(int index, String uri, String localName, String qName) throws SAXParseException {
		startEmptyChild(index, uri, localName, qName);
	}

	void sendEnterAttribute(int index, String uri, String localName, String qName) throws SAXParseException {
		startEmptyChild(index, uri, localName, qName);
	}

	void forwardStartAttribute(int index, String uri, String localName, String qName) throws SAXParseException {
		startEmptyChild(index, uri, localName, qName);
	}

	void childStartEmptyElement(int index, String uri, String localName, String qName) throws SAXParseException {
		startEmptyChild(index, uri, localName, qName);
	}

	void endEmptyElement(int index, String uri, String localName, String qName) throws SAXParseException {
		endEmptyChild(index, uri, localName, qName);
	}

	void sendEndEmptyElement(int index, String uri, String localName, String qName) throws SAXParseException {
		endEmptyChild(index, uri, localName, qName);
	}

	void sendLeaveAttribute(int index, String uri, String localName, String qName) throws SAXParseException {
		endEmptyChild(index, uri, localName, qName);
	}

	void forwardEndAttribute(int index, String uri, String localName, String qName) throws SAXParseException {
		endEmptyChild(index, uri, localName, qName);
	}

	void childEndEmptyElement(int index, String uri, String localName, String qName) throws SAXParseException {
		endEmptyChild(index, uri, localName, qName);
	}

	void characters(int index, String s) throws SAXParseException {
		appendText(index, s);
	}

	void sendCharacters(int index, String s) throws SAXParseException {
		appendText(index, s);
	}

	void sendText(int index, String s) throws SAXParseException {
		appendText(index, s);
	}

	void forwardCharacters(int index, String s) throws SAXParseException {
		appendText(index, s);
	}

	void childCharacters(int index, String s) throws SAXParseException {
		appendText(index, s);
	}
}
