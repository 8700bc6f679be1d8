package com.misalia.app.common.localledger;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * <b>SAXのイベントを現在のハンドラへ中継します。</b>
 * <p>
 * The handlers read an element's attributes one by one as sections: removeAttribute hands the
 * attribute to the current handler as startSection, characters and endSection. Text is gathered
 * and handed on as one characters event before the next tag; text that is only white space is
 * dropped. At the end of the document the current handler receives an end tag whose names are
 * all "\0", so that pending handlers hand their results back to their parents. Markup that no
 * handler expects is written here and printed by finish.
 */
public class LedgerSink extends DefaultHandler implements HandlerRouter {

    private static final String SENTINEL = "\0";

    private XmlEventHandler current;

    /** Attributes of the consumed elements that are still open, innermost on top. */
    private final Deque<List<String[]>> attributeStack = new ArrayDeque<>();

    /** How many events are being handed to the handlers; above 0, calls come from them. */
    private int depth;

    private final StringBuilder text = new StringBuilder();

    private final StringBuilder written = new StringBuilder();

    /** Sets the root handler, which receives the document's events. */
    public void setHandler(XmlEventHandler handler) {
        this.current = handler;
        this.attributeStack.clear();
        this.text.setLength(0);
    }

    public void setRoot(XmlEventHandler handler) {
        setHandler(handler);
    }

    /**
     * Prints what the handlers wrote for unexpected markup, and clears it for the next document.
     */
    public void finish() {
        if (written.length() > 0) {
            System.out.println(written);
            written.setLength(0);
        }
        attributeStack.clear();
        text.setLength(0);
    }

    public void write(String markup) {
        written.append(markup);
    }

    // ---- HandlerRouter ----

    public int replaceHandler(XmlEventHandler oldHandler, XmlEventHandler newHandler) {
        if (current != oldHandler) {
            throw new IllegalStateException("handler to replace is not the current one");
        }
        current = newHandler;
        return 0;
    }

    public void startSectionAt(int handlerIndex, String ns, String local, String qName)
        throws SAXParseException {
        current.startSection(ns, local, qName);
    }

    public void startElementAt(int handlerIndex, String ns, String local, String qName,
        Attributes attrs) throws SAXParseException {
        current.startElement(ns, local, qName, attrs);
    }

    public void endSectionAt(int handlerIndex, String ns, String local, String qName)
        throws SAXParseException {
        current.endSection(ns, local, qName);
    }

    public void endElementAt(int handlerIndex, String ns, String local, String qName)
        throws SAXParseException {
        current.endElement(ns, local, qName);
    }

    public void charactersAt(int handlerIndex, String str) throws SAXParseException {
        current.characters(str);
    }

    // ---- called by the handlers ----

    /** A handler took the start tag: its attributes become the ones to read. */
    private void consumeStart(Attributes attrs) {
        List<String[]> list = new ArrayList<>();
        for (int i = 0; i < attrs.getLength(); i++) {
            list.add(new String[] { attrs.getURI(i).intern(), attrs.getLocalName(i).intern(),
                attrs.getQName(i).intern(), attrs.getValue(i) });
        }
        attributeStack.push(list);
    }

    /** The position of an unread attribute of the innermost element, or -1. */
    public int findAttribute(String ns, String local) {
        List<String[]> list = attributeStack.peek();
        if (list == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            String[] a = list.get(i);
            if (a[0].equals(ns) && a[1].equals(local)) {
                return i;
            }
        }
        return -1;
    }

    /** Removes the attribute and hands it to the current handler as a section. */
    public void removeAttribute(int index) throws SAXParseException {
        String[] a = attributeStack.peek().remove(index);
        current.startSection(a[0], a[1], a[2]);
        current.characters(a[3]);
        current.endSection(a[0], a[1], a[2]);
    }

    // ---- SAX ----

    /**
     * A SAX start tag, handed to the current handler. Called again by that handler while it runs,
     * it means the handler took the tag.
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
        throws SAXParseException {
        if (depth > 0) {
            consumeStart(attributes);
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
