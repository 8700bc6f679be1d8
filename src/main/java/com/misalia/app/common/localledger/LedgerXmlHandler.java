/*
 * Routes SAX events for a ledger document. While delegating, a ledger-data element is handed to a
 * new LedgerHandler, and other elements only open and close tags. When that handler binds back
 * with index CONTEXT_LINES_DATA, the state turns to CONTEXT_INIT and later events go through the
 * base class's context methods. The main method parses each named file with a fresh root handler
 * on one shared sink.
 */
package com.misalia.app.common.localledger;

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

/** Root handler that hands the ledger-data element over to a {@link LedgerHandler}. */
class LedgerXmlHandler
		extends AbstractXmlHandler {
	/**
	 * CONTEXT_LINES_DATA is the index given to the LedgerHandler and checked in bindParameter; the
	 * others are states, and CONTEXT_INIT means finished.
	 */
	private static final int CONTEXT_INIT = 0;
	private static final int CONTEXT_DELEGATE = 1;
	private static final int CONTEXT_IGNORE = -1;
	private static final int CONTEXT_LINES_DATA = 41;

	protected final LedgerSink writer;
	private int state;
	protected String currentUri;
	protected String currentLocalName;
	protected String currentQName;

	@Override
	public final LedgerSink getWriter() {
		return writer;
	}

	/**
	 * The state argument goes only to the base class; this handler always starts in
	 * CONTEXT_DELEGATE.
	 */
	public LedgerXmlHandler(AbstractXmlHandler parent, HandlerRouter router,
													LedgerSink writer, int state) {
		super(router, parent, state);
		this.writer = writer;
		// Set initial context
		this.state = CONTEXT_DELEGATE;
	}

	/**
	 * Root form: it has no parent, the sink serves as both router and writer, and CONTEXT_IGNORE
	 * is passed to the base class.
	 */
	public LedgerXmlHandler(LedgerSink writer) {
		this((AbstractXmlHandler) null, writer, writer, CONTEXT_IGNORE);
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
			throws SAXParseException {
		// Every event method records the current names before it dispatches.
		currentUri = uri;
		currentLocalName = localName;
		currentQName = qName;

		final String S1 = "";
		switch (state) {
			case CONTEXT_INIT:
				startElementWithContext(this, index, uri, localName, qName, attributes);
				break;
			case CONTEXT_DELEGATE:
				if (uri == S1 && localName == "ledger-data")
					startElementVia(new LedgerHandler(this, router, writer, CONTEXT_LINES_DATA),
							uri, localName, qName, attributes);
				else openTag(qName);
				break;
			default:
				openTag(qName);
				break;
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXParseException {
		currentUri = uri;
		currentLocalName = localName;
		currentQName = qName;

		switch (state) {
			case CONTEXT_INIT:
				endElementWithContext(this, index, uri, localName, qName);
				break;
			default:
				closeTag(qName);
		}
	}

	@Override
	public void startSection(String uri, String localName, String qName) throws SAXParseException {
		currentUri = uri;
		currentLocalName = localName;
		currentQName = qName;

		switch (state) {
			case CONTEXT_INIT:
				startSectionWithContext(this, index, uri, localName, qName);
				break;
			default:
				openAttribute(qName);
				break;
		}
	}

	@Override
	public void endSection(String uri, String localName, String qName) throws SAXParseException {
		currentUri = uri;
		currentLocalName = localName;
		currentQName = qName;

		switch (state) {
			case CONTEXT_INIT:
				endSectionWithContext(this, index, uri, localName, qName);
				break;
			default:
				closeAttribute(qName);
				break;
		}
	}

	@Override
	public void characters(String chars) throws SAXParseException {
		switch (state) {
			case CONTEXT_INIT:
				charactersWithContext(this, index, chars);
				break;
			// Text is dropped until the ledger-data element has finished.
			default:
				// ignore characters
		}
	}

	@Override
	public void bindParameter(Object context, int index, boolean copy) {
		switch (index) {
			case CONTEXT_LINES_DATA:
				// Only the ledger-data index ends delegation; from then on isFinished is true.
				state = CONTEXT_INIT; // ledger-data finished
				break;
		}
	}

	public boolean isFinished() {
		return state == CONTEXT_INIT;
	}

	public static void main(String[] files) throws IOException, ParserConfigurationException, SAXException {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		// External general and parameter entities are turned off before the parser is built.
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser parser = factory.newSAXParser();
		XMLReader xmlReader = parser.getXMLReader();

		final LedgerSink sink = new LedgerSink();
		xmlReader.setContentHandler(sink);

		for (int i = 0; i < files.length; i++) {
			// Each file gets a new root handler, so its state starts again at CONTEXT_DELEGATE.
			// The stream is closed even if parsing fails, and the sink is finished only after a
			// successful parse.
			LedgerXmlHandler ch = new LedgerXmlHandler(sink);
			sink.setRoot(ch);
			FileInputStream in = new FileInputStream(files[i]);
			try {
				xmlReader.parse(new InputSource(in));
			} finally {
				in.close();
			}
			sink.finish();
		}
	}
}
