package com.misalia.app.common.document;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/**
 * Reads the input-condition element of a loop-spec, as MemberCriteriaSpec.appendXml writes it:
 * &lt;input-condition&gt;&lt;member-criteria&gt;text&lt;/member-criteria&gt;&lt;/input-condition&gt;.
 * The element starts and ends go to the delegate; once input-condition has closed (state 0), the
 * next event goes back to the parent with this handler's index, as in SpecParseHandler.
 */
class ConditionParser extends SpecParseHandler {
    // 4: before input-condition, 3: inside input-condition, 2: inside member-criteria,
    // 1: criteria text read, 5: member-criteria closed, 0: input-condition closed
    private String criteria;

    public ConditionParser(XmlWriterNode parent, XmlChildSink sink, ContextHandler handler, int i) {
        super(parent, sink, handler, i);
        this.state = 4;
    }

    @Override
    public void startElement(String u, String l, String qname, Attributes attributes) throws SAXParseException {
        this.uri = u;
        this.localName = l;
        this.qName = qname;
        switch (this.state) {
            case 4:
                if (u == "" && l == "input-condition") {
                    this.delegate.startElement(u, l, qname, attributes);
                    this.state = 3;
                } else {
                    this.writeOpenTag(qname);
                }
                break;
            case 3:
                if (u == "" && l == "member-criteria") {
                    this.delegate.startElement(u, l, qname, attributes);
                    this.state = 2;
                } else {
                    this.writeOpenTag(qname);
                }
                break;
            case 0:
                addStartElementWithState(this, this.index, u, l, qname, attributes);
                break;
            default:
                this.writeOpenTag(qname);
                break;
        }
    }

    @Override
    public void endElement(String u, String l, String qname) throws SAXParseException {
        this.uri = u;
        this.localName = l;
        this.qName = qname;
        switch (this.state) {
            // member-criteria without text leaves the criteria null.
            case 2:
            case 1:
                if (u == "" && l == "member-criteria") {
                    this.delegate.endElement(u, l, qname);
                    this.state = 5;
                } else {
                    this.writeCloseTag(qname);
                }
                break;
            case 5:
            case 3:
                if (u == "" && l == "input-condition") {
                    this.delegate.endElement(u, l, qname);
                    this.state = 0;
                } else {
                    this.writeCloseTag(qname);
                }
                break;
            case 0:
                addEmptyElementWithState(this, this.index, u, l, qname);
                break;
            default:
                this.writeCloseTag(qname);
                break;
        }
    }

    @Override
    public void characters(String s) throws SAXParseException {
        if (this.state == 2) {
            this.criteria = s;
            this.state = 1;
        } else {
            super.characters(s);
        }
    }

    @Override
    public void setParentState(Object child, int id, boolean flag) {
        // This handler starts no child handlers.
    }

    /**
     * The member criteria read; their text is null when member-criteria had none.
     */
    MemberCriteriaSpec buildCriteria() {
        return new MemberCriteriaSpec(this.criteria);
    }
}
