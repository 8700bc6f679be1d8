package com.misalia.app.common.master;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/**
 * The first node of the reader of a master document: it takes the one object element and has a
 * TemplateXmlHandler read it into a new ObjectNode.
 */
class ObjectHandler extends XmlEventWriter {

	/** The cookie under which the object's reader hands control back. */
	private static final int OBJECT = 1;

	private final ContentSink sink;
	private final ObjectNode document = new ObjectNode();
	private boolean started;
	private boolean done;

	ObjectHandler(ContentSink sink) {
		super(sink, null, -1);
		this.sink = sink;
	}

	@Override
	public ContentSink getWriter() {
		return sink;
	}

	/** The object read. */
	ObjectNode getDocument() throws SAXParseException {
		if (!done) {
			throw new SAXParseException("No complete object element", null);
		}
		return document;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) {
		if (started || uri != "" || localName != "object") {
			openTag(qName);
		}
		started = true;
		startChildElement(new TemplateXmlHandler(this, sink, sink, OBJECT, document), uri, localName, qName, atts);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (uri != ContentSink.END_OF_DOCUMENT) {
			closeTag(qName);
		}
	}

	@Override
	public void startBlock(String uri, String localName, String qName) {
		openAttribute(qName);
	}

	@Override
	public void endBlock(String uri, String localName, String qName) {
		closeAttribute(qName);
	}

	@Override
	public void characters(String text) {
	}

	@Override
	public void enterNode(Object child, int cookie, boolean matched) {
		if (cookie == OBJECT) {
			done = true;
		}
	}
}
