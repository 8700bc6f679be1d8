package com.misalia.core.util.xml;

import com.misalia.app.common.document.DocumentSpec;
import com.misalia.app.common.document.SimpleDocumentSpec;

/**
 * The XML text of a form's spec, as the form designer's XML editor shows it: the element that the
 * spec's own reader takes back.
 */
public final class XmlWriter {

    private XmlWriter() {
    }

    public static String toXml(DocumentSpec spec) {
        return spec == null ? "" : spec.toText();
    }

    public static String toXml(SimpleDocumentSpec spec) {
        return spec == null ? "" : spec.toText();
    }
}
