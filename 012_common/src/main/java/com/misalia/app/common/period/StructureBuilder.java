package com.misalia.app.common.period;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Receives the SAX events of a period structure document and hands them to the handler that
 * currently holds the parse. A handler that accepts a start tag makes that element's attributes
 * readable; consumeAttribute hands one of them back to the current handler as a section holding
 * its value as text. Text is handed on as one event before the next tag, white space alone is
 * dropped, and at the end of the document the current handler gets an end tag named "\0", so
 * finished handlers return to their parents. Markup that no handler expects is appended here.
 */
public class StructureBuilder extends DefaultHandler implements XmlRouter {

	private static final String SENTINEL = "\0";

	private XmlHandler current;

	/** Attributes of the accepted elements that are still open, innermost on top. */
	private final Deque<List<String[]>> attributeStack = new ArrayDeque<>();

	private final StringBuilder text = new StringBuilder();

	private final StringBuilder unexpected = new StringBuilder();

	public void setRootHandler(XmlHandler handler) {
		current = handler;
	}

	public void setDelegate(XmlHandler handler) {
		setRootHandler(handler);
	}

	/** Clears what the last document left, so the next one starts afresh. */
	public void reset() {
		attributeStack.clear();
		text.setLength(0);
		unexpected.setLength(0);
	}

	public void append(String markup) {
		unexpected.append(markup);
	}

	/** The markup that no handler expected. */
	@Override
	public String toString() {
		return unexpected.toString();
	}

	// - called by the handlers -

	public void acceptStartElement(String uri, String localName, String qName, Attributes attrs) {
		List<String[]> list = new ArrayList<>();
		for (int i = 0; i < attrs.getLength(); i++) {
			list.add(new String[] { attrs.getURI(i).intern(), attrs.getLocalName(i).intern(),
					attrs.getQName(i).intern(), attrs.getValue(i) });
		}
		attributeStack.push(list);
	}

	public void acceptEndElement(String uri, String localName, String qName) {
		attributeStack.poll();
	}

	/** The position of an unread attribute of the innermost accepted element, or -1. */
	public int getAttributeIndex(String uri, String localName) {
		List<String[]> list = attributeStack.peek();
		if (list == null) {
			return -1;
		}
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i)[0].equals(uri) && list.get(i)[1].equals(localName)) {
				return i;
			}
		}
		return -1;
	}

	public void consumeAttribute(int index) throws SAXParseException {
		String[] a = attributeStack.peek().remove(index);
		current.startSection(a[0], a[1], a[2]);
		current.text(a[3]);
		current.endSection(a[0], a[1], a[2]);
	}

	public void redispatchStartElement(int index, String uri, String localName, String qName,
			Attributes attrs) throws SAXParseException {
		current.startElement(uri, localName, qName, attrs);
	}

	public void redispatchEndElement(int index, String uri, String localName, String qName)
			throws SAXParseException {
		current.endElement(uri, localName, qName);
	}

	public void redispatchStartSection(int index, String uri, String localName, String qName)
			throws SAXParseException {
		current.startSection(uri, localName, qName);
	}

	public void redispatchEndSection(int index, String uri, String localName, String qName)
			throws SAXParseException {
		current.endSection(uri, localName, qName);
	}

	public void redispatchText(int index, String value) throws SAXParseException {
		current.text(value);
	}

	// - XmlRouter -

	@Override
	public int replaceChild(XmlHandler child, XmlHandler replacement) {
		if (current != child) {
			throw new IllegalStateException("handler to replace is not the current one");
		}
		current = replacement;
		return 0;
	}

	@Override
	public void startElement(int index, String uri, String localName, String qName,
			Attributes attributes) throws SAXParseException {
		current.startElement(uri, localName, qName, attributes);
	}

	@Override
	public void endElement(int index, String uri, String localName, String qName)
			throws SAXParseException {
		current.endElement(uri, localName, qName);
	}

	@Override
	public void startSection(int index, String uri, String localName, String qName)
			throws SAXParseException {
		current.startSection(uri, localName, qName);
	}

	@Override
	public void endSection(int index, String uri, String localName, String qName)
			throws SAXParseException {
		current.endSection(uri, localName, qName);
	}

	@Override
	public void text(int index, String value) throws SAXParseException {
		current.text(value);
	}

	// - SAX -

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
			throws SAXException {
		flushText();
		current.startElement(uri.intern(), localName.intern(), qName.intern(), attributes);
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
		current.endElement(SENTINEL, SENTINEL, SENTINEL);
	}

	private void flushText() throws SAXParseException {
		if (text.length() == 0) {
			return;
		}
		String value = text.toString();
		text.setLength(0);
		if (!value.trim().isEmpty()) {
			current.text(value);
		}
	}
}
