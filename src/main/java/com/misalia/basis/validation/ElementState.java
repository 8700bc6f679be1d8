/*
 * Each state gets the parser callbacks for its element while it holds a place in the shared
 * ElementContext, and a subclass accepts each event or rejects it with a reject helper that throws
 * SAXParseException. When a state has finished, it passes the current event to a delegate method.
 * resume then gives the place back to the parent, reports the finished state to it through
 * onChildResult, and replays the same event on the parent. At the root there is no parent, so the
 * event is dropped.
 */
package com.misalia.basis.validation;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/**
 * A state machine over one element. Once it is done, the delegate methods give its place in the
 * context back to the parent, report it under its token and hand the parent the event. An
 * attribute arrives as start content, text and end content.
 */
abstract class ElementState {

    /**
     * Shared by a state, its parent and its children; resume writes the parent back into it.
     */
    protected final ElementContext context;
    protected final ElementState parent;
    /**
     * The key under which the parent hears of this state in onChildResult, so a parent can tell
     * which child has finished.
     */
    protected final int token;

    protected ElementState(ElementContext context, ElementState parent, int token) {
        this.context = context;
        this.parent = parent;
        this.token = token;
    }

    public abstract XmlEventHandler getEventHandler();

    public abstract void onStartElement(String nsUri, String localNm, String nm, Attributes atts) throws SAXParseException;

    public abstract void onEndElement(String nsUri, String localNm, String nm) throws SAXParseException;

    public abstract void onStartContent(String nsUri, String localNm, String nm) throws SAXParseException;

    public abstract void onEndContent(String nsUri, String localNm, String nm) throws SAXParseException;

    public abstract void onText(String text);

    /**
     * o is the finished child, tok its token; resume always passes true for par.
     */
    public abstract void onChildResult(Object o, int tok, boolean par);

    /** Returns the parent in the place of source, or null at the root. */
    private static ElementState resume(ElementState source, ElementContext context) {
        if (source.parent == null) {
            return null;
        }
        // Swapping first means that events which the context routes from now on reach the parent
        // and no longer reach the finished source.
        context.replace(source, source.parent);
        // The parent takes the child's result before it sees the replayed event, so it can use
        // that result while it handles the event.
        source.parent.onChildResult(source, source.token, true);
        return source.parent;
    }

    /**
     * The state that has finished is passed as source and is not taken from this.
     */
    protected void delegateStartElement(ElementState source, ElementContext context, String nsUri, String localNm, String nm, Attributes atts) throws SAXParseException {
        ElementState target = resume(source, context);
        if (target != null) target.onStartElement(nsUri, localNm, nm, atts);
    }

    protected void delegateEndElement(ElementState source, ElementContext context, String nsUri, String localNm, String nm) throws SAXParseException {
        ElementState target = resume(source, context);
        if (target != null) target.onEndElement(nsUri, localNm, nm);
    }

    protected void delegateStartContent(ElementState source, ElementContext context, String nsUri, String localNm, String nm) throws SAXParseException {
        ElementState target = resume(source, context);
        if (target != null) target.onStartContent(nsUri, localNm, nm);
    }

    protected void delegateEndContent(ElementState source, ElementContext context, String nsUri, String localNm, String nm) throws SAXParseException {
        ElementState target = resume(source, context);
        if (target != null) target.onEndContent(nsUri, localNm, nm);
    }

    protected void delegateText(ElementState source, ElementContext context, String text) {
        ElementState target = resume(source, context);
        if (target != null) target.onText(text);
    }

    protected void rejectStartElement(String nm) throws SAXParseException {
        // The locator is null, so the exception gives no line or column.
        throw new SAXParseException("Unexpected element <" + nm + ">", null);
    }

    protected void rejectEndElement(String nm) throws SAXParseException {
        throw new SAXParseException("Unexpected end of element </" + nm + ">", null);
    }

    protected void rejectStartContent(String nm) throws SAXParseException {
        throw new SAXParseException("Unexpected attribute " + nm, null);
    }

    protected void rejectEndContent(String nm) throws SAXParseException {
        throw new SAXParseException("Unexpected end of attribute " + nm, null);
    }
}
