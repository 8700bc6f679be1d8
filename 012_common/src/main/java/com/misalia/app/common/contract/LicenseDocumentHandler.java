package com.misalia.app.common.contract;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Receives the SAX events of a licence document and hands them to the node that is reading it
 * now. A node takes an element with consumeStartElement; its attributes then wait to be taken
 * one by one with consumeAttribute, which passes each as a nested start, its value and a nested
 * end. Text between tags is passed on before the next tag, unless it is only white space.
 */
class LicenseDocumentHandler extends DefaultHandler implements XmlEventHandler {

	/** The names of the end event that finishes the last node at the end of the document. */
	static final String END_OF_DOCUMENT = "\0".intern();

	private XmlCallbacks current;

	/** Attributes of the element just started, until a node takes the element. */
	private AttributesImpl pending;

	/** Attributes of the taken elements, innermost last. */
	private final List<AttributesImpl> attributes = new ArrayList<>();

	private final StringBuilder text = new StringBuilder();

	/** What the nodes wrote through write, for tracing. */
	private final StringBuilder trace = new StringBuilder();

	/** Sets the node that reads the document from its start. */
	void setDelegate(XmlCallbacks delegate) {
		this.current = delegate;
	}

	void write(String s) {
		trace.append(s);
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

	private void flushText() throws SAXParseException {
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

	void consumeStartElement(String namespace, String local, String qualified, Attributes atts) {
		attributes.add(pending != null ? pending : new AttributesImpl(atts));
		pending = null;
	}

	void consumeEndElement(String namespace, String local, String qualified) {
		attributes.remove(attributes.size() - 1);
	}

	/** The index of the attribute among those of the element taken last, or -1. */
	int attributeIndex(String namespace, String local) {
		if (attributes.isEmpty()) {
			return -1;
		}
		return attributes.get(attributes.size() - 1).getIndex(namespace, local);
	}

	/** Removes the attribute and passes it to the current node as a nested start, value and end. */
	void consumeAttribute(int index) throws SAXParseException {
		final AttributesImpl atts = attributes.get(attributes.size() - 1);
		final String uri = atts.getURI(index).intern();
		final String local = atts.getLocalName(index).intern();
		final String qualified = atts.getQName(index).intern();
		final String value = atts.getValue(index);
		atts.removeAttribute(index);
		current.startNested(uri, local, qualified);
		current.characters(value);
		current.endNested(uri, local, qualified);
	}

	// --- passing an event again, to the node that is current now ---

	void forwardStartElement(int depth, String namespace, String local, String qualified, Attributes atts) throws SAXParseException {
		current.startElement(namespace, local, qualified, atts);
	}

	void forwardEndElement(int depth, String namespace, String local, String qualified) throws SAXParseException {
		current.endElement(namespace, local, qualified);
	}

	void forwardStartNested(int depth, String namespace, String local, String qualified) throws SAXParseException {
		current.startNested(namespace, local, qualified);
	}

	void forwardEndNested(int depth, String namespace, String local, String qualified) throws SAXParseException {
		current.endNested(namespace, local, qualified);
	}

	void forwardCharacters(int depth, String s) throws SAXParseException {
		current.characters(s);
	}

	// --- XmlEventHandler: one slot, the current node ---

	@Override
	public int replaceChild(XmlCallbacks original, XmlCallbacks child) {
		if (current != original) {
			throw new InternalError();
		}
		current = child;
		return 0;
	}

	@Override
	public void startElement(int index, String namespace, String local, String qualified, Attributes atts) throws SAXParseException {
		current.startElement(namespace, local, qualified, atts);
	}

	/** The end of an element. */
	@Override
	public void characters(int index, String namespace, String local, String qualified) throws SAXParseException {
		current.endElement(namespace, local, qualified);
	}

	/** The start of an attribute. */
	@Override
	public void startTag(int index, String namespace, String local, String qualified) throws SAXParseException {
		current.startNested(namespace, local, qualified);
	}

	/** The end of an attribute. */
	@Override
	public void endTag(int index, String namespace, String local, String qualified) throws SAXParseException {
		current.endNested(namespace, local, qualified);
	}

	@Override
	public void text(int index, String s) throws SAXParseException {
		current.characters(s);
	}
}
