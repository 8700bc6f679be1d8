package com.misalia.basis.validation;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/**
 * Root level state matching "validation document" element. Collects the
 * entity names listed in the document and propagates other events to the
 * event handler
 */
class ValidationXmlHandler extends ElementState {

    private String text;
    /**
     * Current parser state
     */
    private int state;

    protected String namespace;
    protected String localName;
    protected String qName;

    /**
     * <p> Used for caching collected entity names until whole document is
     * parsed </p>
     */
    private List collected;

	@Override
	public final XmlEventHandler getEventHandler() {
        return handler;
    }

    protected final XmlEventHandler handler;

    /**
     * <p> Constructs document handler with an already associated event
     * handler. </p>
     *
     * @param parent parent state
     * @param handler element context
     * @param context event handler for returning control to parent
     * @param token
     */
    public ValidationXmlHandler(ElementState parent, ElementContext handler, XmlEventHandler context, int token) {
        super(handler, parent, token);
        this.handler = context;
        // States: 6 expects validation-targets; 2 is just inside it; 4 is inside an entity
        // awaiting text; 3 follows that text; 1 lies between entities; 0 follows the closing
        // validation-targets, where events go to delegates.
        state = 6;
    }

    /**
     * Use this constructor for root handler only
     *
     * @param handler document result callback specified by event propagator
     */
    public ValidationXmlHandler(XmlEventHandler handler) {
        // Root form: the event handler doubles as element context, there is no parent and the
        // token is -1.
        this(null, handler, handler, -1);
    }

    private void addText() {
        // Relies on text being set first, as onText does.
        collected.add(text);
    }

    private void startCollecting() {
        // collected stays null until validation-targets opens; each such element gets a fresh
        // list.
        collected = new ArrayList();
    }

    @Override
    public void onStartElement(String nsUri, String localNm, String nm, Attributes atts) throws SAXParseException {
        // The name parts of the latest event are kept in every state.
        this.namespace = nsUri;
        this.localName = localNm;
        this.qName = nm;
        switch (state) {
            case 0:
                delegateStartElement(this, context, nsUri, localNm, nm, atts);
                return;
            case 1:
                // Accepts entity element
                if (nsUri == "") {
                    if (localNm == "entity") {
                        // & fires start event
                        handler.openElement(nsUri, localNm, nm, atts);
                        // & set state to 4
                        state = 4;
                        return;
                    }
                }
                // Generates exception for other elements
                rejectStartElement(nm);
                return;
            case 6:
                // Accepts only the validation-targets element
                if (nsUri == "") {
                    if (localNm == "validation-targets") {
                        // & fires start event
                        handler.openElement(nsUri, localNm, nm, atts);
                        // & starts collection
                        startCollecting();
                        // &  set state to 2
                        state = 2;
                        return;
                    }
                }
                // Generates exception for other elements
                rejectStartElement(nm);
                return;
            case 2:
                if (nsUri == "") {
                    if (localNm == "entity") {
                        // & fires start event
                        handler.openElement(nsUri, localNm, nm, atts);
                        // & set. state to 4
                        state = 4;
                        return;
                    }
                }
                // Moves state to inner state and delegates
                state = 1;
                handler.dispatchStartElement(context, nsUri, localNm, nm, atts);
                return;
            default:
                // Generates exception for other elements
                rejectStartElement(nm);
                return;
        }
    }

    @Override
    public void onEndElement(String nsUri, String localNm, String nm) throws SAXParseException {
        this.namespace = nsUri;
        this.localName = localNm;
        this.qName = nm;
        switch (state) {
            case 0:
                delegateEndElement(this, context, nsUri, localNm, nm);
                return;
            // Only the entity end tag closes state 3; the list then expects another entity or its
            // own end.
            case 3:
                // Accepts only entity tag and fires end element event
                if (nsUri == "") {
                    if (localNm == "entity") {
                        // & fires end event
                        handler.closeElement(nsUri, localNm, nm);
                        // & sets. state to 1
                        state = 1;
                        return;
                    }
                }
                rejectEndElement(nm);
                return;
            case 1:
                // Accepts only validation-targets tag and fires end element event
                if (nsUri == "") {
                    if (localNm == "validation-targets") {
                        // & fires end event
                        handler.closeElement(nsUri, localNm, nm);
                        // & sets. state to 0
                        state = 0;
                        return;
                    }
                }
                rejectEndElement(nm);
                return;
            case 2:
                // Moves state to inner state and delegates
                state = 1;
                handler.dispatchEndElement(context, nsUri, localNm, nm);
                return;
            // An entity with no text is still in state 4 at its end tag and lands here.
            default:
                // Generates exception for other tags
                rejectEndElement(nm);
                return;
        }
    } // End ELEMENT_END

    @Override
    public void onStartContent(String nsUri, String localNm, String nm) throws SAXParseException {
        this.namespace = nsUri;
        this.localName = localNm;
        this.qName = nm;
        switch (state) {
            case 0:
                delegateStartContent(this, context, nsUri, localNm, nm);
                break;
            case 2:
                state = 1;
                handler.dispatchStartContent(context, nsUri, localNm, nm);
                break;
            default:
                rejectStartContent(nm);
                break;
        }
    }

    @Override
    public void onEndContent(String nsUri, String localNm, String nm) throws SAXParseException {
        this.namespace = nsUri;
        this.localName = localNm;
        this.qName = nm;
        switch (state) {
            case 0:
                delegateEndContent(this, context, nsUri, localNm, nm);
                return;
            case 2:
                state = 1;
                handler.dispatchEndContent(context, nsUri, localNm, nm);
                return;
            default:
                rejectEndContent(nm);
                return;
        }
    }

    @Override
    public void onText(String text) {
        switch (state) {
            case 0:
                delegateText(this, context, text);
                return;
            // Only the first text event inside an entity is recorded; state 3 ignores any further
            // text.
            case 4:
                // Caches text of the entity element and switches state
                this.text = text;
                // set. state to 3
                state = 3;
                // Add collected text to result list
                addText();
                return;
            case 2:
                state = 1;
                handler.dispatchText(context, text);
                return;
            // Text outside an entity, including whitespace between elements, is dropped.
            default:
                return;
        }
    }

    @Override
    public void onChildResult(Object o, int tok, boolean par) {
        // Child results are ignored; names come only from collected.
        return;
    }

    public boolean isRoot() {
        // True only once validation-targets has closed.
        return state == 0;
    }
    
    List getCollected() {
        return collected;
    }
}
