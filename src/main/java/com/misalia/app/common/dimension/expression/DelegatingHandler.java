/*
 * Routes a stream of parse events (element start and end, group enter and leave, text) to one of
 * several child handlers, chosen by subclass lookups. A nesting counter keeps every event inside a
 * matched element or group going to the same child. A handler finishes when a lookup at depth zero
 * returns -1 or when an end event arrives at depth zero. Finishing sends that event to every child
 * except the one passed as sx, puts context back in this handler's place in context's parent, and
 * lets context handle the event; after that each entry point returns at once. The *At methods
 * reach a child by index and skip all of this.
 */
package com.misalia.app.common.dimension.expression;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/**
 * Passes SAX events on to the child handler that matched the current element.
 * When no child matches, every other child gets the event once, this handler
 * is replaced by its context in the parent and the context takes the event.
 */
public abstract class DelegatingHandler implements ExpressionSaxHandler, HandlerParent {

    /**
     * Filled by setChildren and read by every dispatching method; replaceChild overwrites slots in
     * place, so indexes stay stable.
     */
    protected ExpressionSaxHandler[] children;
    private final AbstractExpressionHandler context;
    private final int level;
    /**
     * Child picked when a start or group event arrived at depth zero; reused for every event until
     * the depth drops back to zero.
     */
    private int activeIndex;

    protected DelegatingHandler(AbstractExpressionHandler context, int level) {
        this.context = context;
        this.level = level;
    }

    protected void setChildren( ExpressionSaxHandler[] cz) {
        children = cz;
    }

    @Override
    public int replaceChild( ExpressionSaxHandler c,  ExpressionSaxHandler sx) {
        // Matches by identity, not equals, and returns the slot that was overwritten;
        // InternalError means c is not one of the children.
        for (int ix = 0; ix < children.length; ix ++)
            if (children[ix] == c) {
                children[ix] = sx;
                return ix;
            }
        throw new InternalError();
    }

    /**
     * Depth of elements and groups open under the active child; zero means no child is active.
     */
    private int nesting = 0;

    @Override
    public void notifyStartNode( String uri,  String qn,  String qn1,
                                 Attributes atts) throws SAXParseException  {
        if (finished)
            return;
        // The old value is tested before incrementing: the first start goes from 0 to 1 and picks
        // a child, and a nested start sees 1 and goes straight to children[activeIndex].
        if (nesting ++ == 0) {
            activeIndex = findChildIndex(uri, qn);
            if (activeIndex == -1) {
                // No child claims this element, so all children see it and control passes back to
                // context.
                forwardStartElement(null, uri, qn, qn1, atts);
                return;
            }
        }
        children[activeIndex].notifyStartNode(uri, qn, qn1, atts);
    }

    @Override
    public void notifyEndNode( String uri,  String qn,  String qn1) throws SAXParseException  {
        if (finished)
            return;
        // The old value is tested before decrementing. For example, start A goes 0 to 1, end A
        // goes 1 to 0 and reaches the child, and the enclosing element's end sees 0 and is
        // forwarded.
        if (nesting -- == 0) {
            forwardEndElement(null, uri, qn, qn1);
        } else {
            children[activeIndex].notifyEndNode(uri, qn, qn1);
        }
    }

    @Override
    public void enterGroup( String uri,  String qn,  String qn1) throws SAXParseException  {
        if (finished)
            return;
        if (nesting ++ == 0) {
            activeIndex = findGroupIndex(uri, qn);
            if (activeIndex == -1) {
                forwardStartGroup(null, uri, qn, qn1);
                return;
            }
        }
        children[activeIndex].enterGroup(uri, qn, qn1);
    }

    @Override
    public void pushOutGroup( String uri,  String qn,  String qn1) throws SAXParseException  {
        if (finished)
            return;
        if (nesting -- == 0) {
            forwardEndGroup(null, uri, qn, qn1);
        } else {
            children[activeIndex].pushOutGroup(uri, qn, qn1);
        }
    }

    @Override
    public void characters( String st) throws SAXParseException  {
        if (finished)
            return;
        // Text inside an open element follows the active child; text between elements goes to
        // currentIndex(), or is forwarded when that is -1.
        if (nesting != 0) {
            children[activeIndex].characters(st);
        } else {
            int ix = currentIndex();
            if (ix != -1) {
                children[ix].characters(st);
            } else {
                forwardCharacters((ExpressionSaxHandler)null, st);
            }
        }
    }

    /**
     * Each returns a child index for the element or group name, or -1 when no child takes it.
     */
    protected abstract int findChildIndex( String uri,
                                           String qn);

    protected abstract int findGroupIndex( String uri,
                                           String qn);

    protected abstract int currentIndex();

    /**
     * Once true, every event method and every forward method returns without acting.
     */
    private boolean finished = false;

    public void forwardStartElement( ExpressionSaxHandler sx,
                                      String uri,  String qn,  String qn1,
                                     Attributes atts) throws SAXParseException {
        if (finished)
            return;
        // Set before the children and context are called, so a call that comes back into this
        // handler cannot forward a second time.
        finished = true;
        for (int ix = 0; ix < children.length; ix ++)
            if (children[ix] != sx)
                children[ix].notifyStartNode(uri, qn, qn1, atts);
        // Swaps this handler out of context's parent before context handles the event, so the
        // parent's later events go to context directly.
        context.parent.replaceChild(this, context);
        context.setHandler(null, level, true);
        context.notifyStartNode(uri, qn, qn1, atts);
    }

    public void forwardEndElement( ExpressionSaxHandler sx,
                                    String uri,  String qn,  String qn1) throws SAXParseException {
        if (finished)
            return;
        finished = true;
        for (int ix = 0; ix < children.length; ix ++)
            if (children[ix] != sx)
                children[ix].notifyEndNode(uri, qn, qn1);
        context.parent.replaceChild(this, context);
        context.setHandler(null, level, true);
        context.notifyEndNode(uri, qn, qn1);
    }

    public void forwardStartGroup( ExpressionSaxHandler sx,
                                    String uri,  String qn,  String qn1) throws SAXParseException {
        if (finished)
            return;
        finished = true;
        for (int ix = 0; ix < children.length; ix ++)
            if (children[ix] != sx)
                children[ix].enterGroup(uri, qn, qn1);
        context.parent.replaceChild(this, context);
        context.setHandler(null, level, true);
        context.enterGroup(uri, qn, qn1);
    }

    public void forwardEndGroup( ExpressionSaxHandler sx,
                                  String uri,  String qn,  String qn1) throws SAXParseException {
        if (finished)
            return;
        finished = true;
        for (int ix = 0; ix < children.length; ix ++)
            if (children[ix] != sx)
                children[ix].pushOutGroup(uri, qn, qn1);
        context.parent.replaceChild(this, context);
        context.setHandler(null, level, true);
        context.pushOutGroup(uri, qn, qn1);
    }

    public void forwardCharacters( ExpressionSaxHandler sx,
                                   String st) throws SAXParseException {
        if (finished)
            return;
        finished = true;
        for (int ix = 0; ix < children.length; ix ++)
            if (children[ix] != sx)
                children[ix].characters(st);
        context.parent.replaceChild(this, context);
        context.setHandler(null, level, true);
        context.characters(st);
    }

    @Override
    public void startGroupAt( int ix,  String uri,  String qn,  String qn1) throws SAXParseException  {
        // Unlike enterGroup, this ignores nesting, activeIndex and finished.
        children[ix].enterGroup(uri, qn, qn1);
    }

    @Override
    public void startElementAt( int ix,  String uri,  String qn,  String qn1,
                                Attributes atts) throws SAXParseException  {
        children[ix].notifyStartNode(uri, qn, qn1, atts);
    }

    @Override
    public void endGroupAt( int ix,  String uri,  String qn,  String qn1) throws SAXParseException  {
        children[ix].pushOutGroup(uri, qn, qn1);
    }

    @Override
    public void endElementAt( int ix,  String uri,  String qn,  String qn1) throws SAXParseException  {
        children[ix].notifyEndNode(uri, qn, qn1);
    }

    @Override
    public void charactersAt( int ix,  String st) throws SAXParseException  {
        children[ix].characters(st);
    }
}
