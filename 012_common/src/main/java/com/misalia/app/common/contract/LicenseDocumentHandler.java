package com.misalia.app.common.contract;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

import com.misalia.basis.markup.ContentHandlerImpl;

/**
 * The router of a licence document: basis.markup.ContentHandlerImpl under the names that the
 * licence nodes call. What the nodes write is kept for tracing.
 */
class LicenseDocumentHandler extends ContentHandlerImpl implements XmlEventHandler {

	LicenseDocumentHandler() {
		super(true);
	}

	/** Sets the node that reads the document from its start. */
	void setDelegate(XmlCallbacks delegate) {
		setParser(delegate);
	}

	void write(String s) {
		append(s);
	}

	// --- taking elements and attributes ---

	void consumeStartElement(String namespace, String local, String qualified, Attributes atts) {
		acceptElement(atts);
	}

	void consumeEndElement(String namespace, String local, String qualified) {
		releaseElement();
	}

	/** The index of an unread attribute of the element taken last, or -1. */
	int attributeIndex(String namespace, String local) {
		return findChild(namespace, local);
	}

	void consumeAttribute(int index) throws SAXParseException {
		setCurrent(index);
	}

	// --- passing an event again, to the node that is current now ---

	void forwardStartElement(int depth, String namespace, String local, String qualified, Attributes atts) throws SAXParseException {
		addStartElement(depth, namespace, local, qualified, atts);
	}

	void forwardEndElement(int depth, String namespace, String local, String qualified) throws SAXParseException {
		addEndElement(depth, namespace, local, qualified);
	}

	void forwardStartNested(int depth, String namespace, String local, String qualified) throws SAXParseException {
		addEntity(depth, namespace, local, qualified);
	}

	void forwardEndNested(int depth, String namespace, String local, String qualified) throws SAXParseException {
		addComment(depth, namespace, local, qualified);
	}

	void forwardCharacters(int depth, String s) throws SAXParseException {
		addText(depth, s);
	}

	// --- XmlEventHandler ---

	@Override
	public int replaceChild(XmlCallbacks original, XmlCallbacks child) {
		return compareNodes(original, child);
	}

	@Override
	public void startElement(int index, String namespace, String local, String qualified, Attributes atts) throws SAXParseException {
		addStartElement(index, namespace, local, qualified, atts);
	}

	/** The end of an element. */
	@Override
	public void characters(int index, String namespace, String local, String qualified) throws SAXParseException {
		addEndElement(index, namespace, local, qualified);
	}

	/** The start of an attribute. */
	@Override
	public void startTag(int index, String namespace, String local, String qualified) throws SAXParseException {
		addEntity(index, namespace, local, qualified);
	}

	/** The end of an attribute. */
	@Override
	public void endTag(int index, String namespace, String local, String qualified) throws SAXParseException {
		addComment(index, namespace, local, qualified);
	}

	@Override
	public void text(int index, String s) throws SAXParseException {
		addText(index, s);
	}
}
