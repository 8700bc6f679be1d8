package com.misalia.app.common.fieldspec;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Receives the SAX events of a field spec document and hands them to the node that reads it now.
 * A node takes an element with pushElement; its attributes then wait to be taken one by one with
 * consumeAttribute, which passes each as an enter, its value and a leave. Text between tags is
 * passed on before the next tag, unless it is only white space.
 */
class ElementRecorder extends DefaultHandler implements ChildHandler {

	/** The names of the end event that finishes the last node at the end of the document. */
	static final String END_OF_DOCUMENT = "\0".intern();

	private ElementHandler current;
	private AttributesImpl pending;
	private final List<AttributesImpl> attributes = new ArrayList<>();
	private final StringBuilder text = new StringBuilder();

	/** Sets the node that reads the document from its start. */
	void setHandler(ElementHandler handler) {
		this.current = handler;
	}

	// --- SAX ---

	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
		flushText();
		pending = new AttributesImpl(atts);
		current.enterElement(uri.intern(), localName.intern(), qName.intern(), pending);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		flushText();
		current.leaveElement(uri.intern(), localName.intern(), qName.intern());
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endDocument() throws SAXException {
		flushText();
		current.leaveElement(END_OF_DOCUMENT, END_OF_DOCUMENT, END_OF_DOCUMENT);
	}

	private void flushText() throws SAXParseException {
		if (text.length() == 0) {
			return;
		}
		final String s = text.toString();
		text.setLength(0);
		if (!s.trim().isEmpty()) {
			current.handleText(s);
		}
	}

	// --- taking elements and attributes ---

	void pushElement(String uri, String localName, String qName, Attributes atts) {
		attributes.add(pending != null ? pending : new AttributesImpl(atts));
		pending = null;
	}

	void popElement(String uri, String localName, String qName) {
		attributes.remove(attributes.size() - 1);
	}

	/** The index of the attribute among those of the element taken last, or -1. */
	int indexOfAttribute(String uri, String localName) {
		if (attributes.isEmpty()) {
			return -1;
		}
		return attributes.get(attributes.size() - 1).getIndex(uri, localName);
	}

	@Override
	public void consumeStartElement(String uri, String localName, String qName, Attributes atts) {
		pushElement(uri, localName, qName, atts);
	}

	@Override
	public void consumeEndElement(String uri, String localName, String qName) {
		popElement(uri, localName, qName);
	}

	@Override
	public int getAttributeIndex(String uri, String localName) {
		return indexOfAttribute(uri, localName);
	}

	/** Removes the attribute and passes it to the current node as an enter, its value and a leave. */
	@Override
	public void consumeAttribute(int index) throws SAXParseException {
		final AttributesImpl atts = attributes.get(attributes.size() - 1);
		final String uri = atts.getURI(index).intern();
		final String local = atts.getLocalName(index).intern();
		final String qName = atts.getQName(index).intern();
		final String value = atts.getValue(index);
		atts.removeAttribute(index);
		current.enterAttribute(uri, local, qName);
		current.handleText(value);
		current.leaveAttribute(uri, local, qName);
	}

	// --- sending an event again, to the node that is current now ---

	void replayEnterElement(int level, String uri, String localName, String qName, Attributes atts)
			throws SAXParseException {
		current.enterElement(uri, localName, qName, atts);
	}

	void replayLeaveElement(int level, String uri, String localName, String qName) throws SAXParseException {
		current.leaveElement(uri, localName, qName);
	}

	void replayEnterAttribute(int level, String uri, String localName, String qName) throws SAXParseException {
		current.enterAttribute(uri, localName, qName);
	}

	void replayLeaveAttribute(int level, String uri, String localName, String qName) throws SAXParseException {
		current.leaveAttribute(uri, localName, qName);
	}

	void replayText(int level, String s) throws SAXParseException {
		current.handleText(s);
	}

	@Override
	public void forwardStartElement(int cookie, String uri, String localName, String qName, Attributes atts)
			throws SAXParseException {
		replayEnterElement(cookie, uri, localName, qName, atts);
	}

	@Override
	public void forwardEndElement(int cookie, String uri, String localName, String qName) throws SAXParseException {
		replayLeaveElement(cookie, uri, localName, qName);
	}

	@Override
	public void forwardWarning(int cookie, String uri, String localName, String qName) throws SAXParseException {
		replayEnterAttribute(cookie, uri, localName, qName);
	}

	@Override
	public void forwardError(int cookie, String uri, String localName, String qName) throws SAXParseException {
		replayLeaveAttribute(cookie, uri, localName, qName);
	}

	@Override
	public void forwardCharacters(int cookie, String s) throws SAXParseException {
		replayText(cookie, s);
	}

	// --- HandlerRoot: one place, the current node ---

	@Override
	public int replaceChild(ElementHandler original, ElementHandler child) {
		if (current != original) {
			throw new InternalError();
		}
		current = child;
		return 0;
	}

	@Override
	public void sendEnterElement(int index, String uri, String localName, String qName, Attributes atts)
			throws SAXParseException {
		current.enterElement(uri, localName, qName, atts);
	}

	@Override
	public void sendLeaveElement(int index, String uri, String localName, String qName) throws SAXParseException {
		current.leaveElement(uri, localName, qName);
	}

	@Override
	public void sendEnterAttribute(int index, String uri, String localName, String qName) throws SAXParseException {
		current.enterAttribute(uri, localName, qName);
	}

	@Override
	public void sendLeaveAttribute(int index, String uri, String localName, String qName) throws SAXParseException {
		current.leaveAttribute(uri, localName, qName);
	}

	@Override
	public void sendText(int index, String s) throws SAXParseException {
		current.handleText(s);
	}
}
