package com.misalia.app.common.dimension.expression;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Receives the SAX events of an expression document and relays them to the current handler.
 * <p>
 * Text is gathered and handed on as one characters event before the next tag; text that is only
 * white space is dropped. At the end of the document the handler receives an end tag whose names
 * are all "\0". Markup that no handler expects is kept and can be read with getWritten.
 */
public class ExpressionDocumentHandler extends DefaultHandler implements ExpressionWriter {

    private static final String SENTINEL = "\0";

    private ExpressionSaxHandler current;

    /** Attributes of the taken elements that are still open, innermost on top. */
    private final Deque<List<String[]>> attributeStack = new ArrayDeque<>();

    /** How many events are being handed to the handler; above 0, calls come from it. */
    private int depth;

    private final StringBuilder text = new StringBuilder();

    protected final StringBuilder written = new StringBuilder();

    public void setHandler(ExpressionSaxHandler handler) {
        this.current = handler;
        this.attributeStack.clear();
        this.text.setLength(0);
    }

    public ExpressionSaxHandler getHandler() {
        return current;
    }

    public String getWritten() {
        return written.toString();
    }

    // ---- ExpressionParseListener ----

    /** One handler reads a document here, so every compartment is that handler. */
    @Override
    public int compare(ExpressionSaxHandler fromObject, ExpressionSaxHandler toObject) {
        return 0;
    }

    @Override
    public void startElementAt(int compartment, String namespaceUri, String localName, String qName,
            Attributes atts) throws SAXParseException {
        current.startElement(namespaceUri, localName, qName, atts);
    }

    @Override
    public void startGroupAt(int compartment, String namespaceUri, String localName, String qName)
            throws SAXParseException {
        current.enterElement(namespaceUri, localName, qName);
    }

    @Override
    public void endElementAt(int compartment, String namespaceUri, String localName, String qName)
            throws SAXParseException {
        current.endElement(namespaceUri, localName, qName);
    }

    @Override
    public void endGroupAt(int compartment, String namespaceUri, String localName, String qName)
            throws SAXParseException {
        current.exitElement(namespaceUri, localName, qName);
    }

    @Override
    public void charactersAt(int compartment, String data) throws SAXParseException {
        current.characters(data);
    }

    // ---- ExpressionWriter ----

    @Override
    public int findChildIndex(String namespaceUri, String localName) {
        List<String[]> list = attributeStack.peek();
        if (list == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            String[] a = list.get(i);
            if (a[0].equals(namespaceUri) && a[1].equals(localName)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void setActiveIndex(int index) throws SAXParseException {
        String[] a = attributeStack.peek().remove(index);
        current.enterElement(a[0], a[1], a[2]);
        current.characters(a[3]);
        current.exitElement(a[0], a[1], a[2]);
    }

    @Override
    public void writeText(String markup) {
        written.append(markup);
    }

    // ---- SAX, and the handler taking a tag ----

    /**
     * A SAX start tag, handed to the current handler. Called again by that handler while it runs,
     * it means the handler took the tag.
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXParseException {
        if (depth > 0) {
            List<String[]> list = new ArrayList<>();
            for (int i = 0; i < attributes.getLength(); i++) {
                list.add(new String[] { attributes.getURI(i).intern(), attributes.getLocalName(i).intern(),
                    attributes.getQName(i).intern(), attributes.getValue(i) });
            }
            attributeStack.push(list);
            return;
        }
        depth++;
        try {
            flushText();
            current.startElement(uri.intern(), localName.intern(), qName.intern(), attributes);
        } finally {
            depth--;
        }
    }

    /**
     * A SAX end tag, handed to the current handler. Called again by that handler while it runs,
     * it means the handler took the tag, and the element's attributes are dropped.
     */
    @Override
    public void endElement(String uri, String localName, String qName) throws SAXParseException {
        if (depth > 0) {
            attributeStack.poll();
            return;
        }
        depth++;
        try {
            flushText();
            current.endElement(uri.intern(), localName.intern(), qName.intern());
        } finally {
            depth--;
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }

    @Override
    public void endDocument() throws SAXParseException {
        depth++;
        try {
            flushText();
            current.endElement(SENTINEL, SENTINEL, SENTINEL);
        } finally {
            depth--;
        }
    }

    private void flushText() throws SAXParseException {
        if (text.length() == 0) {
            return;
        }
        String str = text.toString();
        text.setLength(0);
        if (!str.trim().isEmpty()) {
            current.characters(str);
        }
    }
}
