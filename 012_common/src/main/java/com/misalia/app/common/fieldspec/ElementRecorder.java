package com.misalia.app.common.fieldspec;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

import com.misalia.basis.markup.ContentHandlerImpl;

/**
 * The router of a field spec document: basis.markup.ContentHandlerImpl under the names that the
 * field spec nodes call.
 */
class ElementRecorder extends ContentHandlerImpl implements ChildHandler {

	ElementRecorder() {
		super(true);
	}

	/** Sets the node that reads the document from its start. */
	void setHandler(ElementHandler handler) {
		setParser(handler);
	}

	// --- taking elements and attributes ---

	void pushElement(String uri, String localName, String qName, Attributes atts) {
		acceptElement(atts);
	}

	void popElement(String uri, String localName, String qName) {
		releaseElement();
	}

	int indexOfAttribute(String uri, String localName) {
		return findChild(uri, localName);
	}

	@Override
	public void consumeStartElement(String uri, String localName, String qName, Attributes atts) {
		acceptElement(atts);
	}

	@Override
	public void consumeEndElement(String uri, String localName, String qName) {
		releaseElement();
	}

	@Override
	public int getAttributeIndex(String uri, String localName) {
		return findChild(uri, localName);
	}

	@Override
	public void consumeAttribute(int index) throws SAXParseException {
		setCurrent(index);
	}

	// --- sending an event again, to the node that is current now ---

	void replayEnterElement(int level, String uri, String localName, String qName, Attributes atts)
			throws SAXParseException {
		addStartElement(level, uri, localName, qName, atts);
	}

	void replayLeaveElement(int level, String uri, String localName, String qName) throws SAXParseException {
		addEndElement(level, uri, localName, qName);
	}

	void replayEnterAttribute(int level, String uri, String localName, String qName) throws SAXParseException {
		addEntity(level, uri, localName, qName);
	}

	void replayLeaveAttribute(int level, String uri, String localName, String qName) throws SAXParseException {
		addComment(level, uri, localName, qName);
	}

	void replayText(int level, String s) throws SAXParseException {
		addText(level, s);
	}

	@Override
	public void forwardStartElement(int cookie, String uri, String localName, String qName, Attributes atts)
			throws SAXParseException {
		addStartElement(cookie, uri, localName, qName, atts);
	}

	@Override
	public void forwardEndElement(int cookie, String uri, String localName, String qName) throws SAXParseException {
		addEndElement(cookie, uri, localName, qName);
	}

	@Override
	public void forwardWarning(int cookie, String uri, String localName, String qName) throws SAXParseException {
		addEntity(cookie, uri, localName, qName);
	}

	@Override
	public void forwardError(int cookie, String uri, String localName, String qName) throws SAXParseException {
		addComment(cookie, uri, localName, qName);
	}

	@Override
	public void forwardCharacters(int cookie, String s) throws SAXParseException {
		addText(cookie, s);
	}

	// --- HandlerRoot ---

	@Override
	public int replaceChild(ElementHandler original, ElementHandler child) {
		return compareNodes(original, child);
	}

	@Override
	public void sendEnterElement(int index, String uri, String localName, String qName, Attributes atts)
			throws SAXParseException {
		addStartElement(index, uri, localName, qName, atts);
	}

	@Override
	public void sendLeaveElement(int index, String uri, String localName, String qName) throws SAXParseException {
		addEndElement(index, uri, localName, qName);
	}

	@Override
	public void sendEnterAttribute(int index, String uri, String localName, String qName) throws SAXParseException {
		addEntity(index, uri, localName, qName);
	}

	@Override
	public void sendLeaveAttribute(int index, String uri, String localName, String qName) throws SAXParseException {
		addComment(index, uri, localName, qName);
	}

	@Override
	public void sendText(int index, String s) throws SAXParseException {
		addText(index, s);
	}
}
