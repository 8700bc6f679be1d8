/*
 * Checks the outer shape of a license document and hands the inner contract element to a
 * ContractParser. The handler starts in state 3, where only an unnamespaced license-grant start is
 * accepted; it goes to the delegate, and the state moves to 2. In state 2 only a contract start is
 * accepted, and it is replayed into a new ContractParser tagged 44. When that child reports back
 * through onChildDone, the state moves to 1, and the license-grant end then moves it to 0. From
 * state 0 on, events pass through the inherited writer helpers.
 */
package com.misalia.app.common.contract;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

class LicenseXmlHandler2 extends
    XmlNodeWriter {

    protected final LicenseDocumentHandler delegate;

    /**
     * Parse position: 3 before the root, 2 inside license-grant waiting for contract, 1 after the
     * contract child finished, 0 after the root closed; any other event in the wrong state is
     * rejected.
     */
    private int state;

    /**
     * Names of the latest event, overwritten by every start, end and nested call before the state
     * is checked.
     */
    protected String namespace;

    protected String localName;

    protected String qualifiedName;

    @Override
    public final LicenseDocumentHandler writer() {

        return delegate;
    }

    public LicenseXmlHandler2(
        XmlNodeWriter writer, // May be "null".
        XmlEventHandler handler,
        LicenseDocumentHandler delegate,
        int level) {

        // level goes to the base class and is reused as the depth argument of the state 0 helper
        // calls.
        super(handler, writer, level);

        this.delegate = delegate;

        state = 3;
    }

    public LicenseXmlHandler2(
        LicenseDocumentHandler delegate) {

        // Top-level form: there is no parent writer, the delegate serves as both event handler and
        // document handler, and level is -1.
        this(null, delegate, delegate, -1);
    }

    @Override
    public void startElement(
        String namespace,
        String localName,
        String qualifiedName,
        Attributes attributes)
        throws SAXParseException {

        this.namespace = namespace;
        this.localName = localName;
        this.qualifiedName = qualifiedName;

        switch (state) {

        case 0:

            startElement(this, level, namespace, localName, qualifiedName, attributes);

            break;

        case 2:

            // The names are compared by reference, so a match requires the parser to pass the
            // interned literal strings.
            if ((namespace == "") && (localName == "contract")) {

                // 44 is the disposition the child reports in onChildDone and must equal the case
                // there, or the state never reaches 1.
                final ContractParser subhandler = new ContractParser(this, handler, delegate, 44);

                // The start event is replayed to the child so that it sees its own root element.
                startElement(subhandler, namespace, localName, qualifiedName, attributes);

                break;
            }

            rejectStart(qualifiedName);

            break;

        case 3:

            if ((namespace == "") && (localName == "license-grant")) {

                // The root start goes to the delegate, and state 2 then requires a contract child
                // before anything else.
                delegate.consumeStartElement(namespace, localName, qualifiedName, attributes);

                state = 2;

                break;
            }

            rejectStart(qualifiedName);

            break;

        default:

            rejectStart(qualifiedName);

            break;
        }
    }

    @Override
    public void endElement(
        String namespace,
        String localName,
        String qualifiedName)
        throws SAXParseException {

        this.namespace = namespace;
        this.localName = localName;
        this.qualifiedName = qualifiedName;

        switch (state) {

        case 0:

            endElement(this, level, namespace, localName, qualifiedName);

            break;

        case 1:

            // Only the root end is accepted in state 1; an end in state 2 or 3 goes to rejectEnd.
            if ((namespace == "") && (localName == "license-grant")) {

                delegate.consumeEndElement(namespace, localName, qualifiedName);

                // From now on the handler is top level, and later events go through the inherited
                // helpers.
                state = 0;

                break;
            }

            rejectEnd(qualifiedName);

            break;

        default:

            rejectEnd(qualifiedName);

            break;
        }
    }

    @Override
    public void startNested(
        String namespace,
        String localName,
        String qualifiedName)
        throws SAXParseException {

        this.namespace = namespace;
        this.localName = localName;
        this.qualifiedName = qualifiedName;

        switch (state) {

        case 0:

            startTag(this, level, namespace, localName, qualifiedName);

            break;

        default:

            rejectStartNested(qualifiedName);

            break;
        }
    }

    @Override
    public void endNested(
        String namespace,
        String localName,
        String qualifiedName)
        throws SAXParseException {

        this.namespace = namespace;
        this.localName = localName;
        this.qualifiedName = qualifiedName;

        switch (state) {

        case 0:

            endTag(this, level, namespace, localName, qualifiedName);

            break;

        default:

            rejectEndNested(qualifiedName);

            break;
        }
    }

    @Override
    public void characters(
        String string)
        throws SAXParseException {

        // Character data is dropped in every state except 0, so text around license-grant and
        // contract is ignored.
        switch (state) {

        case 0:

            text(this, level, string);

            break;

        default:

            break;
        }
    }

    @Override
    public void onChildDone(
        Object result,
        int disposition,
        boolean grammarMatches) {

        // Other dispositions leave both the state and pending unchanged.
        switch (disposition) {

        case 44:

            // The finished child is kept for buildResult, and state 1 lets the root end tag be
            // accepted.
            pending = (ContractParser) result;

            state = 1;

            break;

        default:

            break;
        }
    }

    private ContractParser pending;

    /**
     * True only after the license-grant end tag has been consumed.
     */
    public boolean isTopLevel() {

        return state == 0;
    }

    /**
     * Requires onChildDone with disposition 44 to have run first; before that, pending is null and
     * this call throws NullPointerException.
     */
    Contract buildResult() {

        return pending.build();
    }

}
