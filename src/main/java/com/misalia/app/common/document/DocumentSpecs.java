package com.misalia.app.common.document;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Reads a full document spec from its text, a document-spec XML element.
 */
public final class DocumentSpecs {

	private DocumentSpecs() {
	}

	/**
	 * @throws IllegalArgumentException when the text is not a document-spec element
	 */
	public static DocumentSpec parse(String text) {
		try {
			// The handlers match on an empty namespace URI and the local name.
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			// external entities are not resolved
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			XMLReader xr = factory.newSAXParser().getXMLReader();
			ContextHandler handler = new ContextHandler();
			DocumentSpecHandler parser = new DocumentSpecHandler(handler);
			handler.push(parser);
			xr.setContentHandler(handler);
			xr.parse(new InputSource(new StringReader(text)));
			return parser.buildReportSpec();
		} catch (ParserConfigurationException | SAXException | IOException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
