package com.misalia.app.common.dimension;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

import com.misalia.basis.markup.ContentHandlerImpl;

/**
 * SAXイベントを現在のハンドラへ中継します。
 * <p>
 * basis.markup.ContentHandlerImpl under the names that the dimension handlers call.
 */
public class EventForwarder extends ContentHandlerImpl implements NestedParseListener {

	public EventForwarder() {
		super(true);
	}

	public void setHandler(SaxEventHandler handler) {
		setParser(handler);
	}

	public void reportUnexpected(String markup) {
		append(markup);
	}

	// called by the handlers

	public void consumeStartElement(String uri, String localName, String qName, Attributes attributes) {
		acceptElement(attributes);
	}

	public void onStartElement(String uri, String localName, String qName, Attributes attributes) {
		acceptElement(attributes);
	}

	public void consumeEndElement(String uri, String localName, String qName) {
		releaseElement();
	}

	public void onEndElement(String uri, String localName, String qName) {
		releaseElement();
	}

	public int getAttributeIndex(String uri, String localName) {
		return findChild(uri, localName);
	}

	public int indexOfAttribute(String uri, String localName) {
		return findChild(uri, localName);
	}

	public void consumeAttribute(int index) throws SAXParseException {
		setCurrent(index);
	}

	public void retryStartElement(int index, String uri, String localName, String qName,
			Attributes attributes) throws SAXParseException {
		addStartElement(index, uri, localName, qName, attributes);
	}

	public void retryEndElement(int index, String uri, String localName, String qName)
			throws SAXParseException {
		addEndElement(index, uri, localName, qName);
	}

	public void retryExpectEnd(int index, String uri, String localName, String qName)
			throws SAXParseException {
		addEntity(index, uri, localName, qName);
	}

	public void retryUnexpectedEnd(int index, String uri, String localName, String qName)
			throws SAXParseException {
		addComment(index, uri, localName, qName);
	}

	public void retryText(int index, String value) throws SAXParseException {
		addText(index, value);
	}

	// NestedParseListener

	@Override
	public int findHandlerIndex(SaxEventHandler parent, SaxEventHandler child) {
		return compareNodes(parent, child);
	}

	@Override
	public void startChild(int index, String uri, String localName, String qName,
			Attributes attributes) throws SAXParseException {
		addStartElement(index, uri, localName, qName, attributes);
	}

	@Override
	public void endChild(int index, String uri, String localName, String qName)
			throws SAXParseException {
		addEndElement(index, uri, localName, qName);
	}

	@Override
	public void expectChildEnd(int index, String uri, String localName, String qName)
			throws SAXParseException {
		addEntity(index, uri, localName, qName);
	}

	@Override
	public void unexpectedChildEnd(int index, String uri, String localName, String qName)
			throws SAXParseException {
		addComment(index, uri, localName, qName);
	}

	@Override
	public void childText(int index, String value) throws SAXParseException {
		addText(index, value);
	}
}
