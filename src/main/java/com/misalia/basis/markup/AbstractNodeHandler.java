package com.misalia.basis.markup;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/**
 * A state machine over one element. A handler starts a child for a nested element with
 * startChildElement; the child takes its place in the builder. Once the child is done it hands
 * the next event back: the parent takes the place again, flushTo tells it the child's result
 * under the child's depth code, and the parent then gets the event.
 */
abstract class AbstractNodeHandler implements ContentHandler {

    protected final NodeBuilder builder;
    protected final AbstractNodeHandler parent;
    /** Code under which the parent's flushTo receives this handler; -1 at the top. */
    protected final int depth;

    protected AbstractNodeHandler( NodeBuilder builder, AbstractNodeHandler parent, int depth) {
        this.builder = builder;
        this.parent = parent;
        this.depth = depth;
    }

    /**
     * The writer that holds the attributes of the open elements.
     */
    public abstract ContentHandlerImpl getWriter();

    /**
     * Receives a finished child under the depth code that the child was started with.
     */
    public abstract void flushTo( Object child, int depth, boolean includeEntity);

    /**
     * Puts child in this handler's place and gives it the start event.
     */
    protected void startChildElement( AbstractNodeHandler child, String namespace, String localName, String qName, Attributes attributes) throws SAXParseException {
        builder.compareNodes( this, child);
        child.startElement( namespace, localName, qName, attributes);
    }

    /**
     * Gives the place of source back to its parent and returns the parent, or null at the top,
     * where there is no one to take further events.
     */
    private AbstractNodeHandler revert( AbstractNodeHandler source, int depth) {
        AbstractNodeHandler target = source.parent;
        if ( target==null) {
            return null;
        }
        source.builder.compareNodes( source, target);
        target.flushTo( source, depth, true);
        return target;
    }

    protected void addStartElement( AbstractNodeHandler source, int depth, String namespace, String localName, String qName, Attributes attributes) throws SAXParseException {
        AbstractNodeHandler target = revert( source, depth);
        if ( target!=null) target.startElement( namespace, localName, qName, attributes);
    }

    protected void addEndElement( AbstractNodeHandler source, int depth, String namespace, String localName, String qName) throws SAXParseException {
        AbstractNodeHandler target = revert( source, depth);
        if ( target!=null) target.endElement( namespace, localName, qName);
    }

    protected void addEntity( AbstractNodeHandler source, int depth, String namespace, String localName, String qName) throws SAXParseException {
        AbstractNodeHandler target = revert( source, depth);
        if ( target!=null) target.entity( namespace, localName, qName);
    }

    protected void addComment( AbstractNodeHandler source, int depth, String namespace, String localName, String qName) throws SAXParseException {
        AbstractNodeHandler target = revert( source, depth);
        if ( target!=null) target.comment( namespace, localName, qName);
    }

    protected void addText( AbstractNodeHandler source, int depth, String text) throws SAXParseException {
        AbstractNodeHandler target = revert( source, depth);
        if ( target!=null) target.characters( text);
    }

    protected void appendStartElement( AbstractNodeHandler source, int depth, String namespace, String localName, String qName, Attributes attributes) throws SAXParseException {
        addStartElement( source, depth, namespace, localName, qName, attributes);
    }

    protected void appendEndElement( AbstractNodeHandler source, int depth, String namespace, String localName, String qName) throws SAXParseException {
        addEndElement( source, depth, namespace, localName, qName);
    }

    protected void appendEntity( AbstractNodeHandler source, int depth, String namespace, String localName, String qName) throws SAXParseException {
        addEntity( source, depth, namespace, localName, qName);
    }

    protected void appendComment( AbstractNodeHandler source, int depth, String namespace, String localName, String qName) throws SAXParseException {
        addComment( source, depth, namespace, localName, qName);
    }

    protected void appendText( AbstractNodeHandler source, int depth, String text) throws SAXParseException {
        addText( source, depth, text);
    }

    // An element, or an attribute, that the current state does not expect is skipped.
    protected void openTag( String qName) {
    }

    protected void closeTag( String qName) {
    }

    protected void openAttribute( String qName) {
    }

    protected void closeAttribute( String qName) {
    }
}
