/*
 * Root handler for a streamed period document. It waits for a period-structure element in the
 * empty namespace and hands it to a new PeriodStructureHandler with path index 43. When enter is
 * called with 43, state drops from 1 to 0. From then on every element, section and text event is
 * forwarded through the Nested helpers at this handler's index. parseFiles runs this over several
 * files with one shared StructureBuilder.
 */
package com.misalia.app.common.period;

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

class PeriodDocumentHandler extends XmlElementHandler {

	@Override
	public final StructureBuilder writer() {
		return builder;
	}

	protected final StructureBuilder builder;
	/**
	 * Holds 1 while waiting for period-structure and 0 once the child has entered; nothing else
	 * assigns it.
	 */
	private int state;
	protected String uri;
	protected String localName;
	protected String qName;

	public PeriodDocumentHandler(XmlElementHandler basis, XmlRouter resolver,
			StructureBuilder writer, int pathIndex) {
		super(resolver, basis, pathIndex);
		this.builder = writer;
		state = 1;
	}

	public PeriodDocumentHandler(StructureBuilder writer) {
		// Top-level form: no parent, the builder serves as both router and writer, and the path
		// index is -1.
		this(null, writer, writer, -1);
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attrs) throws SAXParseException {
		// The latest event's names stay in protected fields for subclasses to read.
		this.uri = uri;
		this.localName = localName;
		this.qName = qName;
		switch (state) {
			case 1:
				{
					if (((uri == "") && (localName == "period-structure"))) {
						startElementFrom(
							new PeriodStructureHandler(
								this,
								handler,
								builder,
								43
							),
							uri,
							localName,
							qName,
							attrs
						);
						// State stays 1 here; it changes only when enter is called with the
						// child's index.
						break;
					}
					writeStartTag(qName);
				}
			break;
			case 0:
				{
					startElementNested(this, index, uri, localName, qName, attrs);
				}
			break;
			default:
				writeStartTag(qName);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXParseException {
		this.uri = uri;
		this.localName = localName;
		this.qName = qName;
		switch (state) {
			case 0:
				{
					endElementNested(this, index, uri, localName, qName);
				}
			break;
			default:
				writeEndTag(qName);
		}
	}

	@Override
	public void startSection(String uri, String localName, String qName)
			throws SAXParseException {
		this.uri = uri;
		this.localName = localName;
		this.qName = qName;
		switch (state) {
			case 0:
				{
					startSectionNested(this, index, uri, localName, qName);
				}
			break;
			default:
				writeAttribute(qName);
		}
	}

	@Override
	public void endSection(String uri, String localName, String qName)
			throws SAXParseException {
		this.uri = uri;
		this.localName = localName;
		this.qName = qName;
		switch (state) {
			case 0:
				{
					endSectionNested(this, index, uri, localName, qName);
				}
			break;
			default:
				writeEndAttribute(qName);
		}
	}

	@Override
	public void text(String text) throws SAXParseException {
		// Text seen before forwarding starts is dropped; only state 0 passes it on.
		switch (state) {
			case 0:
				{
					textNested(this, index, text);
				}
			break;
		}
	}

	@Override
	public void enter(Object caller, int pathIndex, boolean toWrite) {
		// Only 43, the index given to the PeriodStructureHandler, switches this handler to
		// forwarding.
		switch (pathIndex) {
			case 43:
				{
					state = 0;
				}
			break;
		}
	}

	/**
	 * True as soon as the child has entered, not only after its closing tag.
	 */
	public boolean isDone() {
		return (state == 0);
	}

	public static void parseFiles(String[] paths) throws IOException,
			ParserConfigurationException, SAXException {
		SAXParserFactory sp = SAXParserFactory.newInstance();
		// Namespace awareness supplies the URI and local name that the handlers match on.
		sp.setNamespaceAware(true);
		// External entities are switched off, so a document cannot pull in outside content.
		sp.setFeature("http://xml.org/sax/features/external-general-entities", false);
		sp.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser parser = sp.newSAXParser();
		XMLReader xr = parser.getXMLReader();
		StructureBuilder writer = new StructureBuilder();
		xr.setContentHandler(writer);
		for (int idx = 0; idx < paths.length; ++idx) {
			// Each file gets a fresh root handler, while the reader and the builder are shared
			// across files.
			PeriodDocumentHandler handler = new PeriodDocumentHandler(writer);
			writer.setRootHandler(handler);
			// The stream closes even if parse throws, but the exception ends the loop, so later
			// paths are not read and reset is skipped.
			try (FileInputStream in = new FileInputStream(paths[idx])) {
				xr.parse(new InputSource(in));
			}
			writer.reset();
		}
	}
}
