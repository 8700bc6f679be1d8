/*
 * Routes markup events to one child handler, chosen by lookups that subclasses supply, and counts
 * element nesting so that every event inside a matched element reaches the same child. When an
 * event at level zero finds no child, this handler sends the event to all children and marks
 * itself done. It then puts its parent in its own place in the builder, flushes the parent and
 * passes the event on to it. After that, every event, including further broadcasts, returns at
 * once.
 */
package com.misalia.basis.markup;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/**
 * A node handler which routes node events to one of its child handlers. Subclasses
 * find the child for an element, for an entity and for text.
 *
 * When no child accepts an event, the event is broadcast to all children except the
 * origin, this handler is replaced by its parent in the builder, and the parent then
 * receives the event. Children are compared by identity, not by equals.
 */
abstract public class DelegatingHandler implements ContentHandler, NodeBuilder {
    /**
     * Takes over once no child accepts an event; it must not be null when a broadcast runs, since
     * each broadcast reads its builder.
     */
    private final AbstractNodeHandler parent;
    private final int depth;

    protected DelegatingHandler( AbstractNodeHandler parent, int depth) {

        this.parent = parent;
        this.depth = depth;
    }

    /**
     * Positions in this array are the indexes that the find methods return and the add methods
     * take; it must be set through setChildren before the first event.
     */
    protected ContentHandler[] children;

    protected void setChildren( ContentHandler[] children) {
        this.children = children;
    }

    @Override
    public int compareNodes(ContentHandler a, ContentHandler b) {
        for ( int i=0; i<children.length;i++) {
            if ( children[i]==a) {
                children[i]=b;
                return i;
            }
        }
        throw new InternalError();
    }


    /**
     * Count of open start or entity events inside the chosen child; at zero the next start or
     * entity event picks a child anew.
     */
    private int nesting = 0;

    private int current;

    public void startElement( String namespace, String localName, String qName, Attributes attributes) throws SAXParseException {

        if ( done) return;

        // Only the outermost start picks a child, and nested starts follow it; when nothing
        // matches, the broadcast sets done, so the raised count is never read again.
        if ( nesting++==0) {
            if ((current=findChild( namespace, localName)) == -1) {
                broadcastStart( null, namespace, localName, qName, attributes);
                return;
            }
        }
        children[ current].startElement( namespace, localName, qName, attributes);
    }

    public void endElement( String namespace, String localName, String qName) throws SAXParseException {

        if ( done) return;

        // An end at level zero closes the element around this handler's content, so it goes to the
        // parent. Example: start a, start b, end b, end a all go to the child and leave nesting at
        // 0; one more end broadcasts.
        if ( nesting--==0) {
            broadcastEnd( null, namespace, localName, qName);
        }
        else {
            children[ current].endElement( namespace, localName, qName);
        }
    }

    public void entity( String namespace, String localName, String qName) throws SAXParseException {

        if ( done) return;

        if ( nesting++==0) {
            if ((current=findNewChild( namespace, localName)) == -1) {
                broadcastBegin( null, namespace, localName, qName);
                return;
            }
        }
        children[ current].entity( namespace, localName, qName);
    }

    public void comment( String namespace, String localName, String qName) throws SAXParseException {

        if ( done) return;

        if ( nesting--==0) {
            broadcastFinish( null, namespace, localName, qName);
        }
        else {
            children[ current].comment( namespace, localName, qName);
        }
    }

    public void characters(String s) throws SAXParseException {

        if ( done) return;

        // Text inside a matched element follows it to the same child; text at level zero goes to
        // the default child or else is broadcast.
        if ( nesting!=0) {
            children[ current].characters( s);
        }
        else {
            // find the child that takes text at this level
            int leafIndex = findDefaultChild();
            if ( leafIndex != -1) {
                // send text to that child
                children[ leafIndex].characters( s);
            }
            else {
                broadcastText( null,  s);
            }
        }
    }

    // subclasses must implement leaf and node-name matching
    abstract protected int findChild(String namespace, String name);
    abstract protected int findNewChild(String namespace, String name);
    abstract protected int findDefaultChild();

    // once set, this handler ignores all further events
    private boolean done = false;

    public void broadcastStart(ContentHandler origin, String namespace, String localName, String qName, Attributes attributes) throws SAXParseException {

        if ( done) return;
        // Set before the loop, so any call back into this handler during the hand-over returns
        // instead of broadcasting again.
        done = true;

        for ( int i=0; i<children.length; i++) {
            // With a null origin, as in every call made by this class, all children get the event.
            if ( children[i] != origin) {
                children[i].startElement( namespace, localName, qName, attributes);
            }
        }
        // The parent takes this handler's place in the builder, is flushed at this handler's
        // depth, and only then gets the event that no child took.
        parent.builder.compareNodes( this, parent);
        parent.flushTo( null, depth, true);
        parent.startElement( namespace, localName, qName, attributes);
    }

    public void broadcastEnd(ContentHandler origin, String namespace, String localName, String qName) throws SAXParseException {

        if ( done) return;
        done = true;

        for ( int i=0; i<children.length; i++) {
            if ( children[i] != origin) {
                children[i].endElement( namespace, localName, qName);
            }
        }
        parent.builder.compareNodes( this, parent);
        parent.flushTo( null, depth, true);
        parent.endElement( namespace, localName, qName);
    }

    public void broadcastBegin(ContentHandler origin, String namespace, String localName, String qName) throws SAXParseException {

        if ( done) return;
        done = true;

        for ( int i=0; i<children.length; i++) {
            if ( children[i] != origin) {
                children[i].entity( namespace, localName, qName);
            }
        }
        parent.builder.compareNodes( this, parent);
        parent.flushTo( null, depth, true);
        parent.entity( namespace, localName, qName);
    }

    public void broadcastFinish(ContentHandler origin, String namespace, String localName, String qName) throws SAXParseException {

        if ( done) return;
        done = true;

        for ( int i=0; i<children.length; i++) {
            if ( children[i] != origin) {
                children[i].comment( namespace, localName, qName);
            }
        }
        parent.builder.compareNodes( this, parent);
        parent.flushTo( null, depth, true);
        parent.comment( namespace, localName, qName);
    }

    public void broadcastText(ContentHandler origin, String text) throws SAXParseException {

        if ( done) return;
        done = true;

        for ( int i=0; i<children.length; i++) {
            if ( children[i] != origin) {
                children[i].characters( text);
            }
        }
        parent.builder.compareNodes( this, parent);
        parent.flushTo( null, depth, true);
        parent.characters( text);
    }



    /**
     * The depth parameter hides the field and serves as the child index, so it must lie within
     * children.
     */
    public void addEntity(int depth, String namespace, String localName, String qName) throws SAXParseException {
        children[ depth].entity( namespace, localName, qName);
    }

    public void addStartElement(int depth, String namespace, String localName, String qName, Attributes attributes) throws SAXParseException {
        children[ depth].startElement( namespace, localName, qName, attributes);
    }

    public void addComment(int depth, String namespace, String localName, String qName) throws SAXParseException {
        children[ depth].comment( namespace, localName, qName);
    }

    public void addEndElement(int depth, String namespace, String localName, String qName) throws SAXParseException {
        children[ depth].endElement( namespace, localName, qName);
    }

    public void addText(int depth, String text) throws SAXParseException {
        children[ depth].characters( text);
    }
}
