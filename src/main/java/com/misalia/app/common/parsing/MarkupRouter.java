/*
 * Gives the handlers of a markup document a wide set of entry points, each of which reduces to one
 * call on the inherited ContentHandlerImpl. Many names share one underlying step, so two methods
 * of the same group behave the same whichever one a handler calls. The groups go to setParser and
 * compareNodes, to append, to acceptElement and releaseElement, to findChild and setCurrent, and,
 * with an index first, to addStartElement, addEndElement, addEntity, addComment and addText. The
 * class holds no state of its own: whatever these calls change lives in the superclass, and a
 * subclass fixes the handler type H.
 */
package com.misalia.app.common.parsing;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

import com.misalia.basis.markup.ContentHandler;
import com.misalia.basis.markup.ContentHandlerImpl;

/**
 * The router that the handlers of a markup document call while the document is read: the methods
 * that the handlers of the ledger, period, dimension, document spec, field spec, local ledger and
 * licence documents call, grouped by the step of {@link ContentHandlerImpl} that each one takes.
 *
 * @param <H> the type of the handlers that it routes for
 */
public abstract class MarkupRouter<H extends ContentHandler> extends ContentHandlerImpl {

    protected MarkupRouter() {
        // The true flag goes straight to ContentHandlerImpl's constructor; this class sets nothing
        // else when it is built.
        super(true);
    }

    /** Sets the handler that reads the document from its start. */
    public void setHandler(H handler) {
        // H limits callers to the subclass's handler type; the work itself is the inherited
        // setParser call.
        setParser(handler);
    }

    /** Puts the replacement in the place of the handler and returns the index of that place. */
    public int replaceChild(H handler, H replacement) {
        // Returns the result of compareNodes unchanged; this class neither checks that int nor
        // keeps it.
        return compareNodes(handler, replacement);
    }

    // Markup that no handler expects: kept, and read with toString.

    public void write(String markup) {
        // write and reportUnexpected make the same call: both append the markup, so choosing one
        // over the other changes nothing here.
        append(markup);
    }

    public void reportUnexpected(String markup) {
        append(markup);
    }

    // A handler takes the element handed to it: the element's attributes become current.

    public void enterElement(String uri, String localName, String qName, Attributes attributes) {
        // Only the attributes reach acceptElement; the uri, local name and qualified name are
        // dropped, so the four entry methods that follow behave alike whatever names they receive.
        acceptElement(attributes);
    }

    public void acceptStartElement(String uri, String localName, String qName, Attributes attributes) {
        acceptElement(attributes);
    }

    public void consumeStartElement(String uri, String localName, String qName, Attributes attributes) {
        // consumeStartElement takes the same step as acceptStartElement: it passes only the
        // attributes to acceptElement.
        acceptElement(attributes);
    }

    public void onStartElement(String uri, String localName, String qName, Attributes attributes) {
        acceptElement(attributes);
    }

    public void pushElement(String uri, String localName, String qName, Attributes attributes) {
        // pushElement ends this group; like the rest, it passes nothing on but the attributes.
        acceptElement(attributes);
    }

    // A handler is done with the element it took last.

    public void leaveElement(String uri, String localName, String qName) {
        // releaseElement takes no arguments, so the names given to any end method here are
        // ignored, and which element is released depends only on the superclass's state.
        releaseElement();
    }

    public void acceptEndElement(String uri, String localName, String qName) {
        releaseElement();
    }

    public void consumeEndElement(String uri, String localName, String qName) {
        releaseElement();
    }

    public void onEndElement(String uri, String localName, String qName) {
        // onEndElement, like every end method of this group, releases without telling the
        // superclass which element ended.
        releaseElement();
    }

    public void popElement(String uri, String localName, String qName) {
        releaseElement();
    }

    // The index of an attribute of the element taken last that is not yet consumed, or -1.

    public int getAttributeIndex(String uri, String localName) {
        // Passes the uri and local name to findChild and returns its int as is; the five lookup
        // methods differ only in their names.
        return findChild(uri, localName);
    }

    public int findAttributeIndex(String uri, String localName) {
        return findChild(uri, localName);
    }

    public int indexOfAttribute(String uri, String localName) {
        return findChild(uri, localName);
    }

    public int findAttribute(String uri, String localName) {
        return findChild(uri, localName);
    }

    public int attributeIndex(String uri, String localName) {
        return findChild(uri, localName);
    }

    // Consumes the attribute at the index: the handler in place gets its start, its value and its end.

    public void consumeAttribute(int index) throws SAXParseException {
        // Calls setCurrent with the index and lets its SAXParseException pass through;
        // consumeAttribute, selectAttribute, removeAttribute and selectChild all take this same
        // step.
        setCurrent(index);
    }

    public void selectAttribute(int index) throws SAXParseException {
        setCurrent(index);
    }

    /**
     * removeAttribute makes the same setCurrent call as consumeAttribute, with the index
     * unchanged.
     */
    public void removeAttribute(int index) throws SAXParseException {
        setCurrent(index);
    }

    public void selectChild(int index) throws SAXParseException {
        setCurrent(index);
    }

    // The handler in place gets the event again (at the index that compareNodes gave): a start tag.

    public void startElementAt(int index, String uri, String localName, String qName,
            Attributes attributes) throws SAXParseException {
        // Start-tag replays: each passes the index, the three names and the attributes unchanged
        // to addStartElement, so startElementAt and every method down to childStartElement are
        // interchangeable.
        addStartElement(index, uri, localName, qName, attributes);
    }

    public void forwardStartElement(int index, String uri, String localName, String qName,
            Attributes attributes) throws SAXParseException {
        addStartElement(index, uri, localName, qName, attributes);
    }

    public void redispatchStartElement(int index, String uri, String localName, String qName,
            Attributes attributes) throws SAXParseException {
        addStartElement(index, uri, localName, qName, attributes);
    }

    public void retryStartElement(int index, String uri, String localName, String qName,
            Attributes attributes) throws SAXParseException {
        addStartElement(index, uri, localName, qName, attributes);
    }

    public void replayEnterElement(int index, String uri, String localName, String qName,
            Attributes attributes) throws SAXParseException {
        addStartElement(index, uri, localName, qName, attributes);
    }

    public void startElement(int index, String uri, String localName, String qName,
            Attributes attributes) throws SAXParseException {
        // The leading int index gives this startElement a different parameter list from the
        // four-argument SAX ContentHandler method of the same name, so a four-argument call never
        // lands here.
        addStartElement(index, uri, localName, qName, attributes);
    }

    public void startChild(int index, String uri, String localName, String qName,
            Attributes attributes) throws SAXParseException {
        addStartElement(index, uri, localName, qName, attributes);
    }

    public void startChildElement(int index, String uri, String localName, String qName,
            Attributes attributes) throws SAXParseException {
        addStartElement(index, uri, localName, qName, attributes);
    }

    public void sendStartElement(int index, String uri, String localName, String qName,
            Attributes attributes) throws SAXParseException {
        // sendStartElement and sendEnterElement both take the addStartElement path; the send
        // prefix changes nothing here.
        addStartElement(index, uri, localName, qName, attributes);
    }

    public void sendEnterElement(int index, String uri, String localName, String qName,
            Attributes attributes) throws SAXParseException {
        addStartElement(index, uri, localName, qName, attributes);
    }

    public void childStartElement(int index, String uri, String localName, String qName,
            Attributes attributes) throws SAXParseException {
        addStartElement(index, uri, localName, qName, attributes);
    }

    // The same: an end tag.

    public void endElementAt(int index, String uri, String localName, String qName)
            throws SAXParseException {
        // End-tag replays: each passes the index and the three names to addEndElement, with no
        // attributes involved; the methods down to childEndElement all match this one.
        addEndElement(index, uri, localName, qName);
    }

    public void forwardEndElement(int index, String uri, String localName, String qName)
            throws SAXParseException {
        addEndElement(index, uri, localName, qName);
    }

    public void redispatchEndElement(int index, String uri, String localName, String qName)
            throws SAXParseException {
        addEndElement(index, uri, localName, qName);
    }

    public void retryEndElement(int index, String uri, String localName, String qName)
            throws SAXParseException {
        addEndElement(index, uri, localName, qName);
    }

    public void replayLeaveElement(int index, String uri, String localName, String qName)
            throws SAXParseException {
        addEndElement(index, uri, localName, qName);
    }

    public void endElement(int index, String uri, String localName, String qName)
            throws SAXParseException {
        // This endElement also takes an index first, so its parameters differ from the
        // three-argument SAX end method.
        addEndElement(index, uri, localName, qName);
    }

    public void endChild(int index, String uri, String localName, String qName)
            throws SAXParseException {
        addEndElement(index, uri, localName, qName);
    }

    public void endChildElement(int index, String uri, String localName, String qName)
            throws SAXParseException {
        addEndElement(index, uri, localName, qName);
    }

    public void sendEndElement(int index, String uri, String localName, String qName)
            throws SAXParseException {
        addEndElement(index, uri, localName, qName);
    }

    public void sendLeaveElement(int index, String uri, String localName, String qName)
            throws SAXParseException {
        addEndElement(index, uri, localName, qName);
    }

    public void childEndElement(int index, String uri, String localName, String qName)
            throws SAXParseException {
        addEndElement(index, uri, localName, qName);
    }

    // The same: the start of an attribute, which the handler reads as an element of its own.

    public void startAttributeAt(int index, String uri, String localName, String qName)
            throws SAXParseException {
        // Attribute-start replays: each hands the index, uri, local name and qualified name to
        // addEntity; the group runs down to childStartEmptyElement.
        addEntity(index, uri, localName, qName);
    }

    public void forwardStartAttribute(int index, String uri, String localName, String qName)
            throws SAXParseException {
        addEntity(index, uri, localName, qName);
    }

    public void redispatchStartSection(int index, String uri, String localName, String qName)
            throws SAXParseException {
        addEntity(index, uri, localName, qName);
    }

    public void retryExpectEnd(int index, String uri, String localName, String qName)
            throws SAXParseException {
        // retryExpectEnd, like forwardWarning further on, belongs to this group by the call it
        // makes: it reaches addEntity with the same four arguments.
        addEntity(index, uri, localName, qName);
    }

    public void replayEnterAttribute(int index, String uri, String localName, String qName)
            throws SAXParseException {
        addEntity(index, uri, localName, qName);
    }

    public void forwardWarning(int index, String uri, String localName, String qName)
            throws SAXParseException {
        addEntity(index, uri, localName, qName);
    }

    public void forwardStartNested(int index, String uri, String localName, String qName)
            throws SAXParseException {
        addEntity(index, uri, localName, qName);
    }

    public void startSection(int index, String uri, String localName, String qName)
            throws SAXParseException {
        addEntity(index, uri, localName, qName);
    }

    public void startSectionAt(int index, String uri, String localName, String qName)
            throws SAXParseException {
        addEntity(index, uri, localName, qName);
    }

    public void startTag(int index, String uri, String localName, String qName)
            throws SAXParseException {
        // startTag carries no Attributes, unlike startElementAt; it belongs to the addEntity
        // group, which passes names only.
        addEntity(index, uri, localName, qName);
    }

    public void expectChildEnd(int index, String uri, String localName, String qName)
            throws SAXParseException {
        addEntity(index, uri, localName, qName);
    }

    public void startEmptyChild(int index, String uri, String localName, String qName)
            throws SAXParseException {
        addEntity(index, uri, localName, qName);
    }

    public void startEmptyElement(int index, String uri, String localName, String qName)
            throws SAXParseException {
        // The empty-element starts here reach addEntity, while their end counterparts further down
        // reach addComment.
        addEntity(index, uri, localName, qName);
    }

    public void sendStartEmptyElement(int index, String uri, String localName, String qName)
            throws SAXParseException {
        addEntity(index, uri, localName, qName);
    }

    public void sendEnterAttribute(int index, String uri, String localName, String qName)
            throws SAXParseException {
        addEntity(index, uri, localName, qName);
    }

    public void childStartEmptyElement(int index, String uri, String localName, String qName)
            throws SAXParseException {
        addEntity(index, uri, localName, qName);
    }

    // The same: the end of an attribute.

    public void endAttributeAt(int index, String uri, String localName, String qName)
            throws SAXParseException {
        // Attribute-end replays: each passes the index and the three names to addComment, down to
        // childEndEmptyElement; only the method called differs from the attribute-start group
        // above.
        addComment(index, uri, localName, qName);
    }

    public void forwardEndAttribute(int index, String uri, String localName, String qName)
            throws SAXParseException {
        addComment(index, uri, localName, qName);
    }

    public void redispatchEndSection(int index, String uri, String localName, String qName)
            throws SAXParseException {
        addComment(index, uri, localName, qName);
    }

    public void retryUnexpectedEnd(int index, String uri, String localName, String qName)
            throws SAXParseException {
        // retryUnexpectedEnd and forwardError take the same addComment path as endAttributeAt.
        addComment(index, uri, localName, qName);
    }

    public void replayLeaveAttribute(int index, String uri, String localName, String qName)
            throws SAXParseException {
        addComment(index, uri, localName, qName);
    }

    public void forwardError(int index, String uri, String localName, String qName)
            throws SAXParseException {
        addComment(index, uri, localName, qName);
    }

    public void forwardEndNested(int index, String uri, String localName, String qName)
            throws SAXParseException {
        addComment(index, uri, localName, qName);
    }

    public void endSection(int index, String uri, String localName, String qName)
            throws SAXParseException {
        addComment(index, uri, localName, qName);
    }

    public void endSectionAt(int index, String uri, String localName, String qName)
            throws SAXParseException {
        addComment(index, uri, localName, qName);
    }

    public void endTag(int index, String uri, String localName, String qName)
            throws SAXParseException {
        // endTag also goes to addComment rather than addEndElement, so it does not behave like
        // endElementAt.
        addComment(index, uri, localName, qName);
    }

    public void unexpectedChildEnd(int index, String uri, String localName, String qName)
            throws SAXParseException {
        addComment(index, uri, localName, qName);
    }

    public void endEmptyChild(int index, String uri, String localName, String qName)
            throws SAXParseException {
        addComment(index, uri, localName, qName);
    }

    public void endEmptyElement(int index, String uri, String localName, String qName)
            throws SAXParseException {
        addComment(index, uri, localName, qName);
    }

    public void sendEndEmptyElement(int index, String uri, String localName, String qName)
            throws SAXParseException {
        addComment(index, uri, localName, qName);
    }

    public void sendLeaveAttribute(int index, String uri, String localName, String qName)
            throws SAXParseException {
        addComment(index, uri, localName, qName);
    }

    public void childEndEmptyElement(int index, String uri, String localName, String qName)
            throws SAXParseException {
        addComment(index, uri, localName, qName);
    }

    // The same: text.

    public void textAt(int index, String text) throws SAXParseException {
        // Text replays: each passes the index and the text unchanged to addText, from textAt down
        // to childCharacters.
        addText(index, text);
    }

    public void forwardText(int index, String text) throws SAXParseException {
        addText(index, text);
    }

    public void redispatchText(int index, String text) throws SAXParseException {
        addText(index, text);
    }

    public void retryText(int index, String text) throws SAXParseException {
        addText(index, text);
    }

    public void replayText(int index, String text) throws SAXParseException {
        addText(index, text);
    }

    public void text(int index, String text) throws SAXParseException {
        // text hands on its two arguments exactly as textAt does.
        addText(index, text);
    }

    public void childText(int index, String text) throws SAXParseException {
        addText(index, text);
    }

    public void charactersAt(int index, String text) throws SAXParseException {
        addText(index, text);
    }

    public void appendText(int index, String text) throws SAXParseException {
        addText(index, text);
    }

    public void characters(int index, String text) throws SAXParseException {
        // This characters takes an int and a String, so it differs from SAX's characters(char[],
        // int, int), and a SAX parser's callbacks never reach it directly.
        addText(index, text);
    }

    public void sendCharacters(int index, String text) throws SAXParseException {
        addText(index, text);
    }

    public void sendText(int index, String text) throws SAXParseException {
        addText(index, text);
    }

    public void forwardCharacters(int index, String text) throws SAXParseException {
        addText(index, text);
    }

    public void childCharacters(int index, String text) throws SAXParseException {
        // childCharacters closes the class; like every method here, it adds nothing beyond the one
        // delegated call.
        addText(index, text);
    }
}
