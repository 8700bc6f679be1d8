/*
 * Turns a status XML string into indented plain text: format parses it with the JDK DOM parser,
 * then hands each element child of the root to append. append writes one line per element, two
 * spaces per depth level, and recurses into that element's element children. The root element is
 * never written itself.
 */
package com.misalia.core.util.format;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Formats the system status records (the server's flat status XML) as the text that the status
 * dialog shows: one line an element, indented by its depth; a {@code data} element as its key and
 * value, any other as its name, its attributes and its text.
 */
public final class StatusFormatter {

    private StatusFormatter() {
    }

    public static String format(final String records) {
        final Element root;
        try {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(records))).getDocumentElement();
        } catch (final Exception e) {
            // Any parse failure, even one from a null string, reaches the caller as this unchecked
            // exception, with the parser's error as its cause.
            throw new IllegalArgumentException("Not a status document: " + e.getMessage(), e);
        }
        final StringBuilder text = new StringBuilder();
        // Text and comment nodes between the root's children are skipped, and the top level starts
        // at depth 0.
        for (Node child = root.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                append((Element) child, 0, text);
            }
        }
        return text.toString();
    }

    private static void append(final Element element, final int depth, final StringBuilder text) {
        text.append("  ".repeat(depth));
        // An element is a leaf when none of its children is an element. Only a leaf has its text
        // appended, since getTextContent on a parent would join all its descendants' text into one
        // line.
        boolean leaf = true;
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            leaf &= !(child instanceof Element);
        }
        // For example, <data key="cpu">4</data> at depth 1 gives "  cpu: 4". A data element
        // without a key takes the general branch.
        if ("data".equals(element.getTagName()) && element.hasAttribute("key")) {
            text.append(element.getAttribute("key")).append(": ").append(element.getTextContent());
        } else {
            text.append(element.getTagName());
            final NamedNodeMap attributes = element.getAttributes();
            for (int i = 0; i < attributes.getLength(); i++) {
                final Node attribute = attributes.item(i);
                // Attributes are written unquoted as name=value, so <disk free="10">ok</disk> at
                // depth 0 gives "disk free=10: ok".
                text.append(' ').append(attribute.getNodeName()).append('=').append(attribute.getNodeValue());
            }
            if (leaf && !element.getTextContent().isEmpty()) {
                text.append(": ").append(element.getTextContent());
            }
        }
        text.append('\n');
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                append((Element) child, depth + 1, text);
            }
        }
    }
}
