package com.misalia.basis.document;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import com.misalia.basis.label.Label;
import com.misalia.basis.util.collection.ItemList;

/**
 * A tree of typed nodes under one root, such as the definition of an application; asText gives
 * it as XML. Its item list holds the entries that an item editor shows and edits.
 */
public class Document {

	private final Node root = new Node();

	private final ItemList<Entry> items = new ItemList<>();

	public Node getRoot() {
		return this.root;
	}

	/** The entries of the document's item list. */
	public ItemList<Entry> getItems() {
		return this.items;
	}

	/** Reads a document from the text that asText gives. */
	public static Document parse(String text) {
		final Element root;
		try {
			final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			root = factory.newDocumentBuilder().parse(new InputSource(new StringReader(text))).getDocumentElement();
		} catch (Exception e) {
			throw new IllegalArgumentException("Not a definition document: " + e.getMessage(), e);
		}
		final Document document = new Document();
		read(root, document.getRoot());
		return document;
	}

	private static void read(Element element, Node node) {
		if (element.hasAttribute("type")) {
			node.setType(Label.of(element.getAttribute("type")));
		}
		if (element.hasAttribute("label")) {
			node.setLabel(Label.of(element.getAttribute("label")));
		}
		StringBuilder text = null;
		for (org.w3c.dom.Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				read((Element) child, node.getChildNodes().addNew());
			} else if (child.getNodeType() == org.w3c.dom.Node.TEXT_NODE
					|| child.getNodeType() == org.w3c.dom.Node.CDATA_SECTION_NODE) {
				text = text == null ? new StringBuilder() : text;
				text.append(child.getNodeValue());
			}
		}
		node.setText(text == null ? null : text.toString());
	}

	public String asText() {
		final StringBuilder out = new StringBuilder();
		try {
			this.root.write(out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toString();
	}
}
