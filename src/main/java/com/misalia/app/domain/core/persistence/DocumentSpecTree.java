/*
 * Parses a form's DOCUMENT_SPEC text into one DOM document, shows its root element as a Spec whose
 * fields read and set text in place, and writes the document back as XML text. Spec and Field both
 * hold live elements of that document, so a setValue on a Field changes what a later serialize
 * returns. Callers go parse, root, fields, setValue, then serialize.
 */
package com.misalia.app.domain.core.persistence;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * A form's DOCUMENT_SPEC text as an XML tree, as FormSpecMigration edits it: the fields of an
 * element are its child elements that hold only text, by name.
 */
final class DocumentSpecTree {

    private final Document document;

    private DocumentSpecTree(final Document document) {
        this.document = document;
    }

    static DocumentSpecTree parse(final String text) throws Exception {
        final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Text that carries a DOCTYPE declaration makes the parse throw instead of being read.
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        return new DocumentSpecTree(factory.newDocumentBuilder().parse(new InputSource(new StringReader(text))));
    }

    Spec root() {
        return new Spec(document.getDocumentElement());
    }

    /** The tree as XML text again, without a declaration. */
    String serialize() throws Exception {
        final StringWriter out = new StringWriter();
        final javax.xml.transform.Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        transformer.transform(new DOMSource(document), new StreamResult(out));
        return out.toString();
    }

    static final class Spec {

        private final Element element;

        Spec(final Element element) {
            this.element = element;
        }

        /** The text-only child elements by name; the first of a repeated name stands. */
        Map<String, Field> fields() {
            // A LinkedHashMap keeps the fields in document order.
            final Map<String, Field> fields = new LinkedHashMap<>();
            // Only direct children are visited, so an element nested two levels down never becomes
            // a field of this one.
            for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
                if (child instanceof Element && isTextOnly((Element) child)) {
                    fields.putIfAbsent(((Element) child).getTagName(), new Field((Element) child));
                }
            }
            return fields;
        }

        /**
         * An element with no child elements passes, so an empty element such as an empty FOO
         * counts as a field; comments or processing instructions inside it do not exclude it.
         */
        private static boolean isTextOnly(final Element element) {
            for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
                if (child instanceof Element) {
                    return false;
                }
            }
            return true;
        }
    }

    static final class Field {

        private final Element element;

        Field(final Element element) {
            this.element = element;
        }

        /** The text, or null for an empty element. */
        Object value() {
            final String text = element.getTextContent();
            // Text that is only whitespace is not empty and comes back as it stands rather than as
            // null.
            return text.isEmpty() ? null : text;
        }

        void setValue(final Object value) {
            // setTextContent replaces every child of the element with one text node.
            element.setTextContent(String.valueOf(value));
        }
    }
}
