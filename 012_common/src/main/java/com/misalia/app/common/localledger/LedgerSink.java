package com.misalia.app.common.localledger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

import com.misalia.basis.markup.ContentHandlerImpl;

/**
 * <b>SAXのイベントを現在のハンドラへ中継します。</b>
 * <p>
 * basis.markup.ContentHandlerImpl under the names that the local ledger handlers call. Markup
 * that no handler expects is written here and printed by finish.
 */
public class LedgerSink extends ContentHandlerImpl implements HandlerRouter {

    public LedgerSink() {
        super(true);
    }

    /** Sets the root handler, which receives the document's events. */
    public void setHandler(XmlEventHandler handler) {
        setParser(handler);
        reset();
    }

    public void setRoot(XmlEventHandler handler) {
        setHandler(handler);
    }

    /**
     * Prints what the handlers wrote for unexpected markup, and clears it for the next document.
     */
    public void finish() {
        if (!toString().isEmpty()) {
            System.out.println(this);
        }
        reset();
    }

    public void write(String markup) {
        append(markup);
    }

    /** The position of an unread attribute of the innermost element, or -1. */
    public int findAttribute(String ns, String local) {
        return findChild(ns, local);
    }

    /** Hands the attribute to the current handler as a section. */
    public void removeAttribute(int index) throws SAXParseException {
        setCurrent(index);
    }

    // ---- HandlerRouter ----

    public int replaceHandler(XmlEventHandler oldHandler, XmlEventHandler newHandler) {
        return compareNodes(oldHandler, newHandler);
    }

    public void startSectionAt(int handlerIndex, String ns, String local, String qName)
        throws SAXParseException {
        addEntity(handlerIndex, ns, local, qName);
    }

    public void startElementAt(int handlerIndex, String ns, String local, String qName,
        Attributes attrs) throws SAXParseException {
        addStartElement(handlerIndex, ns, local, qName, attrs);
    }

    public void endSectionAt(int handlerIndex, String ns, String local, String qName)
        throws SAXParseException {
        addComment(handlerIndex, ns, local, qName);
    }

    public void endElementAt(int handlerIndex, String ns, String local, String qName)
        throws SAXParseException {
        addEndElement(handlerIndex, ns, local, qName);
    }

    public void charactersAt(int handlerIndex, String str) throws SAXParseException {
        addText(handlerIndex, str);
    }
}
