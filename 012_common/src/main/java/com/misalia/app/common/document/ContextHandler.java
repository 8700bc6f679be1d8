package com.misalia.app.common.document;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

import com.misalia.basis.markup.ContentHandlerImpl;

/**
 * The router of a document spec: basis.markup.ContentHandlerImpl under the names that the
 * document spec nodes ({@link XmlEventSink}s, usually {@link XmlWriterNode}s) call. An attribute
 * reaches the current node as startEmptyElement, its value and endEmptyElement. The nodes call
 * these operations under several names; each group below has one meaning.
 */
class ContextHandler extends ContentHandlerImpl implements XmlChildSink {

	ContextHandler() {
		super(true);
	}

	void write(String s) {
		append(s);
	}

	// --- taking the element handed on ---

	void consumeStartElement(String uri, String localName, String qName, Attributes atts) {
		acceptElement(atts);
	}

	void enterElement(String uri, String localName, String qName, Attributes atts) {
		acceptElement(atts);
	}

	void consumeEndElement(String uri, String localName, String qName) {
		releaseElement();
	}

	void leaveElement(String uri, String localName, String qName) {
		releaseElement();
	}

	// --- finding and taking an attribute of the element taken last ---

	int getAttributeIndex(String uri, String localName) {
		return findChild(uri, localName);
	}

	int findAttributeIndex(String uri, String localName) {
		return findChild(uri, localName);
	}

	int indexOfAttribute(String uri, String localName) {
		return findChild(uri, localName);
	}

	void consumeAttribute(int index) throws SAXParseException {
		setCurrent(index);
	}

	void selectAttribute(int index) throws SAXParseException {
		setCurrent(index);
	}

	void removeAttribute(int index) throws SAXParseException {
		setCurrent(index);
	}

	void selectChild(int index) throws SAXParseException {
		setCurrent(index);
	}

	// --- XmlChildSink ---

	@Override
	public int replaceChild(XmlEventSink originalChild, XmlEventSink newChild) {
		return compareNodes(originalChild, newChild);
	}

	@Override
	public void startChildElement(int index, String uri, String localName, String qName, Attributes atts)
			throws SAXParseException {
		addStartElement(index, uri, localName, qName, atts);
	}

	@Override
	public void endChildElement(int index, String uri, String localName, String qName) throws SAXParseException {
		addEndElement(index, uri, localName, qName);
	}

	@Override
	public void startEmptyChild(int index, String uri, String localName, String qName) throws SAXParseException {
		addEntity(index, uri, localName, qName);
	}

	@Override
	public void endEmptyChild(int index, String uri, String localName, String qName) throws SAXParseException {
		addComment(index, uri, localName, qName);
	}

	@Override
	public void appendText(int index, String s) throws SAXParseException {
		addText(index, s);
	}

	// The same, under the names that the nodes call.

	void startElement(int index, String uri, String localName, String qName, Attributes atts) throws SAXParseException {
		addStartElement(index, uri, localName, qName, atts);
	}

	void sendStartElement(int index, String uri, String localName, String qName, Attributes atts) throws SAXParseException {
		addStartElement(index, uri, localName, qName, atts);
	}

	void sendEnterElement(int index, String uri, String localName, String qName, Attributes atts) throws SAXParseException {
		addStartElement(index, uri, localName, qName, atts);
	}

	void endElement(int index, String uri, String localName, String qName) throws SAXParseException {
		addEndElement(index, uri, localName, qName);
	}

	void sendEndElement(int index, String uri, String localName, String qName) throws SAXParseException {
		addEndElement(index, uri, localName, qName);
	}

	void sendLeaveElement(int index, String uri, String localName, String qName) throws SAXParseException {
		addEndElement(index, uri, localName, qName);
	}

	void startEmptyElement(int index, String uri, String localName, String qName) throws SAXParseException {
		addEntity(index, uri, localName, qName);
	}

	void sendStartEmptyElement(int index, String uri, String localName, String qName) throws SAXParseException {
		addEntity(index, uri, localName, qName);
	}

	void sendEnterAttribute(int index, String uri, String localName, String qName) throws SAXParseException {
		addEntity(index, uri, localName, qName);
	}

	void endEmptyElement(int index, String uri, String localName, String qName) throws SAXParseException {
		addComment(index, uri, localName, qName);
	}

	void sendEndEmptyElement(int index, String uri, String localName, String qName) throws SAXParseException {
		addComment(index, uri, localName, qName);
	}

	void sendLeaveAttribute(int index, String uri, String localName, String qName) throws SAXParseException {
		addComment(index, uri, localName, qName);
	}

	void characters(int index, String s) throws SAXParseException {
		addText(index, s);
	}

	void sendCharacters(int index, String s) throws SAXParseException {
		addText(index, s);
	}

	void sendText(int index, String s) throws SAXParseException {
		addText(index, s);
	}

	void forwardStartElement(int index, String uri, String localName, String qName, Attributes atts) throws SAXParseException {
		addStartElement(index, uri, localName, qName, atts);
	}

	void childStartElement(int index, String uri, String localName, String qName, Attributes atts) throws SAXParseException {
		addStartElement(index, uri, localName, qName, atts);
	}

	void startChild(int index, String uri, String localName, String qName, Attributes atts) throws SAXParseException {
		addStartElement(index, uri, localName, qName, atts);
	}

	void forwardEndElement(int index, String uri, String localName, String qName) throws SAXParseException {
		addEndElement(index, uri, localName, qName);
	}

	void childEndElement(int index, String uri, String localName, String qName) throws SAXParseException {
		addEndElement(index, uri, localName, qName);
	}

	void endChild(int index, String uri, String localName, String qName) throws SAXParseException {
		addEndElement(index, uri, localName, qName);
	}

	void forwardStartAttribute(int index, String uri, String localName, String qName) throws SAXParseException {
		addEntity(index, uri, localName, qName);
	}

	void childStartEmptyElement(int index, String uri, String localName, String qName) throws SAXParseException {
		addEntity(index, uri, localName, qName);
	}

	void forwardEndAttribute(int index, String uri, String localName, String qName) throws SAXParseException {
		addComment(index, uri, localName, qName);
	}

	void childEndEmptyElement(int index, String uri, String localName, String qName) throws SAXParseException {
		addComment(index, uri, localName, qName);
	}

	void forwardCharacters(int index, String s) throws SAXParseException {
		addText(index, s);
	}

	void childCharacters(int index, String s) throws SAXParseException {
		addText(index, s);
	}
}
