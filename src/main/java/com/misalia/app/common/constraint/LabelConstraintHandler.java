/*
 * Builds a LabelConstraint from the markup events of the text that LabelConstraint.appendXml
 * writes. The root element creates the result and sets its enabled flag, and the text of each
 * pattern element becomes a new pattern entry when that element ends. Character data is gathered
 * in a buffer that is cleared at every element start and end, so only the text directly inside a
 * pattern is kept. Any other element, or a pattern before the root, stops the read with a
 * SAXParseException.
 */
package com.misalia.app.common.constraint;

import com.misalia.basis.markup.ContentHandler;
import com.misalia.basis.markup.ContentHandlerImpl;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/**
 * Reads the form that LabelConstraint.appendXml writes:
 * &lt;label-constraint enabled="true"&gt;&lt;pattern&gt;a*&lt;/pattern&gt;...&lt;/label-constraint&gt;.
 */
final class LabelConstraintHandler implements ContentHandler {

    private final ContentHandlerImpl reader;
    private final StringBuilder text = new StringBuilder();
    private LabelConstraint result;

    LabelConstraintHandler(ContentHandlerImpl reader) {
        this.reader = reader;
    }

    /** The constraint read, or null when the document held none. */
    LabelConstraint getResult() {
        return result;
    }

    @Override
    public void startElement(String namespace, String localName, String qName, Attributes attributes)
            throws SAXParseException {
        text.setLength(0);
        if ("label-constraint".equals(localName)) {
            result = new LabelConstraint();
            // parseBoolean gives false when the attribute is missing or holds anything but "true"
            // in any letter case.
            result.setEnabled(Boolean.parseBoolean(attributes.getValue("enabled")));
        } else if (!"pattern".equals(localName) || result == null) {
            throw new SAXParseException("unexpected element " + qName, null);
        }
    }

    @Override
    public void endElement(String namespace, String localName, String qName) throws SAXParseException {
        if ("pattern".equals(localName)) {
            // An empty pattern element still adds an entry, which holds the empty string.
            result.getPatterns().addNew().setPattern(text.toString());
        }
        text.setLength(0);
    }

    @Override
    public void entity(String namespace, String localName, String qName) {
    }

    @Override
    public void comment(String namespace, String localName, String qName) {
    }

    @Override
    public void characters(String chars) {
        text.append(chars);
    }
}
