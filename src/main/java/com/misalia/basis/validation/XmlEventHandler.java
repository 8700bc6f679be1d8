package com.misalia.basis.validation;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Turns the reader's SAX events into ElementState events for the state in place. A state accepts
 * an element by calling openElement and leaves it with closeElement; the element's attributes
 * are then handed to it, each as start content, text and end content, before its next event.
 * Names are passed on interned, since the states compare them by reference. Text is collected
 * and handed out before the next start tag (unless it is only whitespace) and before every end
 * tag.
 */
class XmlEventHandler extends DefaultHandler implements ElementContext {

    private final List<ElementState> states = new ArrayList<ElementState>();
    private final StringBuilder text = new StringBuilder();
    private Attributes pending;

    public void setRootState(ElementState root) {
        states.clear();
        states.add(root);
    }

    private ElementState current() {
        return states.get(states.size() - 1);
    }

    @Override
    public int replace(ElementState state, ElementState replacement) {
        for (int i = states.size() - 1; i >= 0; i--) {
            if (states.get(i) == state) {
                states.set(i, replacement);
                return i;
            }
        }
        throw new InternalError();
    }

    @Override
    public void startElement(String nsUri, String localNm, String nm, Attributes atts) throws SAXParseException {
        flushText(true);
        current().onStartElement(nsUri.intern(), localNm.intern(), nm.intern(), atts);
    }

    @Override
    public void endElement(String nsUri, String localNm, String nm) throws SAXParseException {
        flushText(false);
        current().onEndElement(nsUri.intern(), localNm.intern(), nm.intern());
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }

    private void flushText(boolean ignorable) throws SAXParseException {
        sendAttributes();
        String value = text.toString();
        text.setLength(0);
        if (ignorable && value.trim().isEmpty()) {
            return;
        }
        current().onText(value);
    }

    private void sendAttributes() throws SAXParseException {
        Attributes atts = pending;
        pending = null;
        for (int i = 0; atts != null && i < atts.getLength(); i++) {
            String uri = atts.getURI(i).intern();
            String localNm = atts.getLocalName(i).intern();
            String nm = atts.getQName(i).intern();
            current().onStartContent(uri, localNm, nm);
            current().onText(atts.getValue(i));
            current().onEndContent(uri, localNm, nm);
        }
    }

    /** The state accepts an element; its attributes follow before the next event. */
    public void openElement(String nsUri, String localNm, String nm, Attributes atts) {
        pending = atts.getLength() == 0 ? null : new AttributeList(atts);
    }

    public void closeElement(String nsUri, String localNm, String nm) {
        pending = null;
    }

    // The state in place gets the event again.

    public void dispatchStartElement(ElementContext context, String nsUri, String localNm, String nm, Attributes atts) throws SAXParseException {
        current().onStartElement(nsUri, localNm, nm, atts);
    }

    public void dispatchEndElement(ElementContext context, String nsUri, String localNm, String nm) throws SAXParseException {
        current().onEndElement(nsUri, localNm, nm);
    }

    public void dispatchStartContent(ElementContext context, String nsUri, String localNm, String nm) throws SAXParseException {
        current().onStartContent(nsUri, localNm, nm);
    }

    public void dispatchEndContent(ElementContext context, String nsUri, String localNm, String nm) throws SAXParseException {
        current().onEndContent(nsUri, localNm, nm);
    }

    public void dispatchText(ElementContext context, String text) {
        current().onText(text);
    }
}
