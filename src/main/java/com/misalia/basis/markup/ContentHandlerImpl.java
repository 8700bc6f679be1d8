package com.misalia.basis.markup;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Turns the reader's SAX events into ContentHandler events for the handler in place, and keeps
 * the attributes of the elements that the handlers accepted.
 *
 * A handler accepts an element by calling startElement with it while the event is being handed
 * out; the element's attributes then become current until the handler calls endElement. Names
 * are passed on interned, since the handlers compare them by reference. Text is collected and
 * handed out in one piece before the next start tag (unless it is only whitespace) and before
 * every end tag, even when empty.
 *
 * A router made with closesDocument set drops text that is only whitespace before end tags too
 * (but for the text of an element that holds no other, such as an empty title), and at the end of the document hands the handler in place an end tag named END_OF_DOCUMENT, so
 * that finished handlers return to their parents. Markup that no handler expects is appended here
 * and read with toString.
 */
public class ContentHandlerImpl extends DefaultHandler implements NodeBuilder {

    private final List<ContentHandler> handlers = new ArrayList<ContentHandler>();
    private final List<Attributes> attributeStack = new ArrayList<Attributes>();
    private final List<boolean[]> consumedStack = new ArrayList<boolean[]>();
    private final StringBuilder text = new StringBuilder();
    // true while an event is being handed to a handler
    private boolean dispatching;
    // true from a start tag to the next tag: the element holds no other element (yet)
    private boolean inLeaf;
    private final boolean closesDocument;
    private final StringBuilder unexpected = new StringBuilder();

    /** The names of the end tag that closes the document. */
    public static final String END_OF_DOCUMENT = "\0".intern();

    public ContentHandlerImpl() {
        this( false);
    }

    protected ContentHandlerImpl( boolean closesDocument) {
        this.closesDocument = closesDocument;
    }

    public void append( String markup) {
        unexpected.append( markup);
    }

    /**
     * Clears what the last document left, so that the next one starts afresh.
     */
    public void reset() {
        attributeStack.clear();
        consumedStack.clear();
        text.setLength( 0);
        unexpected.setLength( 0);
    }

    /**
     * The markup that no handler expected.
     */
    @Override
    public String toString() {
        return unexpected.toString();
    }

    public void push( ContentHandler handler) {
        handlers.add( handler);
    }

    public ContentHandler pop() {
        attributeStack.clear();
        consumedStack.clear();
        text.setLength( 0);
        return handlers.remove( handlers.size()-1);
    }

    /**
     * Makes parser the only handler.
     */
    public void setParser( ContentHandler parser) {
        handlers.clear();
        push( parser);
    }

    private ContentHandler current() {
        return handlers.get( handlers.size()-1);
    }

    @Override
    public void startElement( String namespace, String localName, String qName, Attributes attributes) throws SAXParseException {
        if ( dispatching) {
            acceptElement( attributes);
            return;
        }
        dispatching = true;
        try {
            flushText( true);
            inLeaf = true;
            current().startElement( namespace.intern(), localName.intern(), qName.intern(), attributes);
        }
        finally {
            dispatching = false;
        }
    }

    @Override
    public void endElement( String namespace, String localName, String qName) throws SAXParseException {
        if ( dispatching) {
            releaseElement();
            return;
        }
        dispatching = true;
        try {
            flushText( false);
            inLeaf = false;
            current().endElement( namespace.intern(), localName.intern(), qName.intern());
        }
        finally {
            dispatching = false;
        }
    }

    /**
     * A handler accepts an element: its attributes become current.
     */
    public void acceptElement( Attributes attributes) {
        attributeStack.add( new AttributesImpl( attributes));
        consumedStack.add( new boolean[ attributes.getLength()]);
    }

    /**
     * A handler is done with the element it accepted last.
     */
    public void releaseElement() {
        if ( !attributeStack.isEmpty()) {
            attributeStack.remove( attributeStack.size()-1);
            consumedStack.remove( consumedStack.size()-1);
        }
    }

    @Override
    public void endDocument() throws SAXParseException {
        if ( !closesDocument) {
            return;
        }
        dispatching = true;
        try {
            flushText( true);
            current().endElement( END_OF_DOCUMENT, END_OF_DOCUMENT, END_OF_DOCUMENT);
        }
        finally {
            dispatching = false;
        }
    }

    @Override
    public void characters( char[] ch, int start, int length) {
        text.append( ch, start, length);
    }

    private void flushText( boolean ignorable) throws SAXParseException {
        String value = text.toString();
        text.setLength( 0);
        if ( ( ignorable || closesDocument && !inLeaf) && value.trim().isEmpty()) {
            return;
        }
        current().characters( value);
    }

    /**
     * Index of the attribute of the current element that is not yet consumed, or -1.
     */
    public int findChild( String namespace, String localName) {
        if ( attributeStack.isEmpty()) {
            return -1;
        }
        Attributes attributes = attributeStack.get( attributeStack.size()-1);
        boolean[] consumed = consumedStack.get( consumedStack.size()-1);
        for ( int i=0; i<attributes.getLength(); i++) {
            if ( !consumed[i] && namespace.equals( attributes.getURI( i)) && localName.equals( attributes.getLocalName( i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Consumes the attribute at index: the handler in place gets its start, value and end.
     */
    public void setCurrent( int index) throws SAXParseException {
        Attributes attributes = attributeStack.get( attributeStack.size()-1);
        consumedStack.get( consumedStack.size()-1)[ index] = true;
        String namespace = attributes.getURI( index).intern();
        String localName = attributes.getLocalName( index).intern();
        String qName = attributes.getQName( index).intern();
        current().entity( namespace, localName, qName);
        current().characters( attributes.getValue( index));
        current().comment( namespace, localName, qName);
    }

    @Override
    public int compareNodes( ContentHandler a, ContentHandler b) {
        for ( int i=handlers.size()-1; i>=0; i--) {
            if ( handlers.get( i)==a) {
                handlers.set( i, b);
                return i;
            }
        }
        throw new InternalError();
    }

    // The handler in place gets the event again; depth does not choose among handlers here.

    @Override
    public void addStartElement( int depth, String namespace, String localName, String qName, Attributes attributes) throws SAXParseException {
        current().startElement( namespace, localName, qName, attributes);
    }

    @Override
    public void addEndElement( int depth, String namespace, String localName, String qName) throws SAXParseException {
        current().endElement( namespace, localName, qName);
    }

    @Override
    public void addEntity( int depth, String namespace, String localName, String qName) throws SAXParseException {
        current().entity( namespace, localName, qName);
    }

    @Override
    public void addComment( int depth, String namespace, String localName, String qName) throws SAXParseException {
        current().comment( namespace, localName, qName);
    }

    @Override
    public void addText( int depth, String text) throws SAXParseException {
        current().characters( text);
    }
}
