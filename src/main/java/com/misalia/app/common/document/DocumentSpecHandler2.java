/*
 * Top-level SAX handler for a document-spec file. The file must hold a document-spec element
 * followed by a simple-document-spec element, and each is parsed by its own child handler. The
 * state starts at 2, becomes 1 when the DocumentSpecHandler child reports back through
 * setParentState, and becomes 0 when the SimpleDocumentSpecParser child reports back. Elements
 * anywhere else are written out with writeOpenTag or writeCloseTag, and text is ignored outside
 * state 0. parseFiles parses a list of files through one shared ContextHandler.
 */
package com.misalia.app.common.document;

import java.io.FileInputStream;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;

class DocumentSpecHandler2 extends XmlWriterNode {
	protected final ContextHandler context;
	/**
	 * 2 waits for document-spec, 1 waits for simple-document-spec, and 0 means both have been
	 * read.
	 */
	private int state;
	protected String namespaceUri;
	protected String localName;
	protected String qName;

	@Override
	public final ContextHandler getOutput() {
		return context;
	}

	public DocumentSpecHandler2(XmlWriterNode parent, XmlChildSink container,
			ContextHandler context, int index) {
		super(container, parent, index);
		this.context = context;
		this.state = 2;
	}

	public DocumentSpecHandler2(ContextHandler context) {
		this(null, context, context, -1);
	}

	@Override
	public void startElement(String namespaceUri, String localName, String qName,
			Attributes attributes) throws SAXParseException {
		this.namespaceUri = namespaceUri;
		this.localName = localName;
		this.qName = qName;
		switch (state) {
		case 0:
			addStartElementWithState(this, index, namespaceUri, localName, qName, attributes);
			break;
		case 1:
			if (namespaceUri == "" && localName == "simple-document-spec") {
				// Ids 243 and 244 tell setParentState which child handler has finished.
				addStartElement(
						new SimpleDocumentSpecParser(this, container, context, 243),
						namespaceUri, localName, qName, attributes);
			} else {
				writeOpenTag(qName);
			}
			break;
		case 2:
			if (namespaceUri == "" && localName == "document-spec") {
				addStartElement(
						new DocumentSpecHandler(this, container, context, 244),
						namespaceUri, localName, qName, attributes);
			} else {
				writeOpenTag(qName);
			}
			break;
		default:
			writeOpenTag(qName);
		}
	}

	@Override
	public void endElement(String namespaceUri, String localName, String qName)
			throws SAXParseException {
		this.namespaceUri = namespaceUri;
		this.localName = localName;
		this.qName = qName;
		switch (state) {
		case 0:
			addEmptyElementWithState(this, index, namespaceUri, localName, qName);
			break;
		default:
			writeCloseTag(qName);
		}
	}

	@Override
	public void startEmptyElement(String namespaceUri, String localName, String qName)
			throws SAXParseException {
		this.namespaceUri = namespaceUri;
		this.localName = localName;
		this.qName = qName;
		switch (state) {
		case 0:
			addEndElementWithState(this, index, namespaceUri, localName, qName);
			break;
		default:
			writeAttributeStart(qName);
		}
	}

	@Override
	public void endEmptyElement(String namespaceUri, String localName, String qName)
			throws SAXParseException {
		this.namespaceUri = namespaceUri;
		this.localName = localName;
		this.qName = qName;
		switch (state) {
		case 0:
			addEndEmptyElementWithState(this, index, namespaceUri, localName, qName);
			break;
		default:
			writeAttributeEnd(qName);
		}
	}

	@Override
	public void characters(String s) throws SAXParseException {
		switch (state) {
		case 0:
			addTextWithState(this, index, s);
			break;
		default:
		}
	}

	@Override
	public void setParentState(Object structure, int childId, boolean related) {
		// An id not listed here leaves the state unchanged.
		switch (childId) {
		case 243:
			state = 0;
			break;
		case 244:
			state = 1;
			break;
		}
	}

	public boolean isRootState() {
		return this.state == 0;
	}

	/**
	 * Parses each of the given files as a document spec.
	 */
	public static void parseFiles(String[] names) throws IOException,
			ParserConfigurationException, SAXException {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Namespace awareness gives the handlers a separate namespace URI and local name, which
		// they match against "" and the expected element name.
		factory.setNamespaceAware(true);
		// external entities are not resolved
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser saxParser = factory.newSAXParser();

		XMLReader xr = saxParser.getXMLReader();
		// One ContextHandler serves every file. A fresh DocumentSpecHandler2 is pushed before each
		// parse and popped after it, so each file starts in state 2.
		ContextHandler handler = new ContextHandler();
		xr.setContentHandler(handler);

		for (int i = 0; i < names.length; ++i) {
			handler.push(new DocumentSpecHandler2(handler));
			// try-with-resources closes the stream whether or not the parse throws. A parse error
			// propagates and ends the whole loop.
			try (FileInputStream in = new FileInputStream(names[i])) {
				xr.parse(new InputSource(in));
			}
			handler.pop();
		}
	}

}
