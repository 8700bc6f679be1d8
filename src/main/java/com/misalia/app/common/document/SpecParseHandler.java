/*
 * SAX-style handler that finds an axis-spec element and its nested loop-spec or column-row-spec,
 * passing them to a delegate and a child SchemaNode. Other element starts and ends are routed to
 * writeAttributeStart, writeCloseTag or writeAttributeEnd. The child reports back through
 * setParentState with id 221, which stores it and moves to state 1. Closing axis-spec then moves
 * to state 0, after which every event is forwarded with this handler's index and buildResult can
 * turn the child's items into an Axis.
 */
package com.misalia.app.common.document;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

class SpecParseHandler extends XmlWriterNode {
    private SchemaNode node;
    protected final ContextHandler delegate;
    // 3: before axis-spec, 2: inside axis-spec, 1: nested spec read, 0: axis-spec closed
    protected int state;

    @Override
    public final ContextHandler getOutput() {
        return this.delegate;
    }

    public SpecParseHandler(XmlWriterNode parent, XmlChildSink sink, ContextHandler handler, int i) {
        super(sink, parent, i);
        this.delegate = handler;
        this.state = 3;
    }

    public SpecParseHandler(ContextHandler v) {
        // The single handler serves as both child sink and context handler, with no parent and
        // index -1.
        this(null, v, v, -1);
    }

    /**
     * Names from the most recent element event, overwritten by each start or end callback.
     */
    protected String uri;
    protected String localName;
    protected String qName;

    @Override
    public void startElement(String u, String l, String qname, Attributes attributes) throws SAXParseException {
        this.uri = u;
        this.localName = l;
        this.qName = qname;
        switch (this.state) {
            case 3:
                // Only an axis-spec element in the empty namespace is forwarded to the delegate;
                // any other start before it goes to writeAttributeStart.
                if (u == "" && l == "axis-spec") {
                    this.delegate.startElement(u, l, qname, attributes);
                    this.state = 2;
                } else {
                    this.writeAttributeStart(qname);
                }
                break;
            case 2:
                if ((u == "" && l == "loop-spec") || (u == "" && l == "column-row-spec")) {
                    // A nested spec start is handed to a new child SchemaNode tagged 221, the id
                    // that setParentState recognizes.
                    addStartElement(new SchemaNode(this, this.container, this.delegate, 221), u, l, qname, attributes);
                } else {
                    this.writeAttributeStart(qname);
                }
                break;
            case 0:
                addStartElementWithState(this, this.index, u, l, qname, attributes);
                break;
            default:
                this.writeAttributeStart(qname);
                break;
        }
    }

    @Override
    public void endElement(String u, String l, String qname) throws SAXParseException {
        this.uri = u;
        this.localName = l;
        this.qName = qname;
        switch (this.state) {
            case 1:
                if (u == "" && l == "axis-spec") {
                    this.delegate.endElement(u, l, qname);
                    this.state = 0;
                } else {
                    this.writeCloseTag(qname);
                }
                break;
            case 2:
                if (u == "" && l == "axis-spec") {
                    // An axis-spec closing while still in state 2 means no nested spec was read;
                    // an empty child SchemaNode is created for it.
                    addEmptyElement(new SchemaNode(this, container, delegate, 221), u, l, qname);
                } else {
                    this.writeCloseTag(qname);
                }
                break;
            case 0:
                addEmptyElementWithState(this, index, u, l, qname);
                break;
            default:
                this.writeCloseTag(qname);
                break;
        }
    }

    @Override
    public void startEmptyElement(String u, String l, String qname) throws SAXParseException {
        this.uri = u;
        this.localName = l;
        this.qName = qname;
        switch (this.state) {
            case 0:
                addEndElementWithState(this, this.index, u, l, qname);
                break;
            default:
                this.writeAttributeEnd(qname);
                break;
        }
    }

    @Override
    public void endEmptyElement(String u, String l, String qname) throws SAXParseException {
        this.uri = u;
        this.localName = l;
        this.qName = qname;
        switch (this.state) {
            case 0:
                addEndEmptyElementWithState(this, this.index, u, l, qname);
                break;
            default:
                this.writeAttributeEnd(qname);
                break;
        }
    }

    @Override
    public void characters(String s) throws SAXParseException {
        // Text is forwarded only after axis-spec has closed; in all earlier states it is dropped.
        switch (this.state) {
            case 0:
                addTextWithState(this, this.index, s);
                break;
            default:
                break;
        }
    }

    @Override
    public void setParentState(Object child, int id, boolean flag) {
        switch (id) {
            case 221:
                // Storing the child here is what buildResult later reads; any other id leaves node
                // and state unchanged.
                this.node = (SchemaNode) child;
                this.state = 1;
                break;
            default:
                break;
        }
    }

    public boolean isReady() {
        return this.state == 0;
    }

    Axis buildResult(boolean level) {
        // Requires setParentState to have stored a child first; otherwise node is null.
        return new Axis(this.node.getItems(), level);
    }
}
