package com.misalia.app.common.dimension;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAXイベントを現在のハンドラへ中継します。
 * <p>
 * A handler that takes a start tag makes that element's attributes readable; consumeAttribute
 * hands one of them back to the current handler as onExpectEnd, onText with its value and
 * onUnexpectedEnd. Text is handed on as one event before the next tag, white space alone is
 * dropped, and at the end of the document the current handler gets an end tag named "\0", so
 * finished handlers return to their parents. Markup that no handler expects is kept here.
 */
public class EventForwarder extends DefaultHandler implements NestedParseListener {

	private static final String SENTINEL = "\0";

	private SaxEventHandler current;

	/** Attributes of the taken elements that are still open, innermost on top. */
	private final Deque<List<String[]>> attributeStack = new ArrayDeque<>();

	private final StringBuilder text = new StringBuilder();

	private final StringBuilder unexpected = new StringBuilder();

	public void setHandler(SaxEventHandler handler) {
		this.current = handler;
	}

	public void reportUnexpected(String markup) {
		unexpected.append(markup);
	}

	/** The markup that no handler expected. */
	@Override
	public String toString() {
		return unexpected.toString();
	}

	// called by the handlers

	public void consumeStartElement(String uri, String localName, String qName, Attributes attributes) {
		List<String[]> list = new ArrayList<>();
		for (int i = 0; i < attributes.getLength(); i++) {
			list.add(new String[] { attributes.getURI(i).intern(), attributes.getLocalName(i).intern(),
					attributes.getQName(i).intern(), attributes.getValue(i) });
		}
		attributeStack.push(list);
	}

	public void onStartElement(String uri, String localName, String qName, Attributes attributes) {
		consumeStartElement(uri, localName, qName, attributes);
	}

	public void consumeEndElement(String uri, String localName, String qName) {
		attributeStack.poll();
	}

	public void onEndElement(String uri, String localName, String qName) {
		consumeEndElement(uri, localName, qName);
	}

	/** The position of an unread attribute of the innermost taken element, or -1. */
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

	public int indexOfAttribute(String uri, String localName) {
		return getAttributeIndex(uri, localName);
	}

	public void consumeAttribute(int index) throws SAXParseException {
		String[] a = attributeStack.peek().remove(index);
		current.onExpectEnd(a[0], a[1], a[2]);
		current.onText(a[3]);
		current.onUnexpectedEnd(a[0], a[1], a[2]);
	}

	public void retryStartElement(int index, String uri, String localName, String qName,
			Attributes attributes) throws SAXParseException {
		current.onStartElement(uri, localName, qName, attributes);
	}

	public void retryEndElement(int index, String uri, String localName, String qName)
			throws SAXParseException {
		current.onEndElement(uri, localName, qName);
	}

	public void retryExpectEnd(int index, String uri, String localName, String qName)
			throws SAXParseException {
		current.onExpectEnd(uri, localName, qName);
	}

	public void retryUnexpectedEnd(int index, String uri, String localName, String qName)
			throws SAXParseException {
		current.onUnexpectedEnd(uri, localName, qName);
	}

	public void retryText(int index, String value) throws SAXParseException {
		current.onText(value);
	}

	// NestedParseListener

	@Override
	public int findHandlerIndex(SaxEventHandler parent, SaxEventHandler child) {
		if (current != parent) {
			throw new IllegalStateException("handler to replace is not the current one");
		}
		current = child;
		return 0;
	}

	@Override
	public void startChild(int index, String uri, String localName, String qName,
			Attributes attributes) throws SAXParseException {
		retryStartElement(index, uri, localName, qName, attributes);
	}

	@Override
	public void endChild(int index, String uri, String localName, String qName)
			throws SAXParseException {
		retryEndElement(index, uri, localName, qName);
	}

	@Override
	public void expectChildEnd(int index, String uri, String localName, String qName)
			throws SAXParseException {
		retryExpectEnd(index, uri, localName, qName);
	}

	@Override
	public void unexpectedChildEnd(int index, String uri, String localName, String qName)
			throws SAXParseException {
		retryUnexpectedEnd(index, uri, localName, qName);
	}

	@Override
	public void childText(int index, String value) throws SAXParseException {
		retryText(index, value);
	}

	// SAX

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
			throws SAXException {
		flushText();
		current.onStartElement(uri.intern(), localName.intern(), qName.intern(), attributes);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		flushText();
		current.onEndElement(uri.intern(), localName.intern(), qName.intern());
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endDocument() throws SAXException {
		flushText();
		current.onEndElement(SENTINEL, SENTINEL, SENTINEL);
	}

	private void flushText() throws SAXParseException {
		if (text.length() == 0) {
			return;
		}
		String value = text.toString();
		text.setLength(0);
		if (!value.trim().isEmpty()) {
			current.onText(value);
		}
	}
}
