package com.misalia.app.common.period;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

import com.misalia.basis.markup.ContentHandlerImpl;

/**
 * The router of a period structure document: basis.markup.ContentHandlerImpl under the names
 * that the period handlers call.
 */
public class StructureBuilder extends ContentHandlerImpl implements XmlRouter {

	public StructureBuilder() {
		super(true);
	}

	public void setRootHandler(XmlHandler handler) {
		setParser(handler);
	}

	public void setDelegate(XmlHandler handler) {
		setParser(handler);
	}

	public void acceptStartElement(String uri, String localName, String qName, Attributes attrs) {
		acceptElement(attrs);
	}

	public void acceptEndElement(String uri, String localName, String qName) {
		releaseElement();
	}

	public int getAttributeIndex(String uri, String localName) {
		return findChild(uri, localName);
	}

	public void consumeAttribute(int index) throws SAXParseException {
		setCurrent(index);
	}

	public void redispatchStartElement(int index, String uri, String localName, String qName,
			Attributes attrs) throws SAXParseException {
		addStartElement(index, uri, localName, qName, attrs);
	}

	public void redispatchEndElement(int index, String uri, String localName, String qName)
			throws SAXParseException {
		addEndElement(index, uri, localName, qName);
	}

	public void redispatchStartSection(int index, String uri, String localName, String qName)
			throws SAXParseException {
		addEntity(index, uri, localName, qName);
	}

	public void redispatchEndSection(int index, String uri, String localName, String qName)
			throws SAXParseException {
		addComment(index, uri, localName, qName);
	}

	public void redispatchText(int index, String value) throws SAXParseException {
		addText(index, value);
	}

	// - XmlRouter -

	@Override
	public int replaceChild(XmlHandler child, XmlHandler replacement) {
		return compareNodes(child, replacement);
	}

	@Override
	public void startElement(int index, String uri, String localName, String qName,
			Attributes attributes) throws SAXParseException {
		addStartElement(index, uri, localName, qName, attributes);
	}

	@Override
	public void endElement(int index, String uri, String localName, String qName)
			throws SAXParseException {
		addEndElement(index, uri, localName, qName);
	}

	@Override
	public void startSection(int index, String uri, String localName, String qName)
			throws SAXParseException {
		addEntity(index, uri, localName, qName);
	}

	@Override
	public void endSection(int index, String uri, String localName, String qName)
			throws SAXParseException {
		addComment(index, uri, localName, qName);
	}

	@Override
	public void text(int index, String value) throws SAXParseException {
		addText(index, value);
	}
}
