package com.misalia.base.gui.xml;

import java.beans.XMLEncoder;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import com.misalia.app.common.document.DocumentSpec;
import com.misalia.core.util.xml.XmlWriter;

/**
 * The XML text of a spec as the XML editor of a form shows it: a document spec's own element
 * ({@link XmlWriter}), any other spec in its bean form.
 */
public final class XmlSerializer {

    private XmlSerializer() {
    }

    public static String toXml(DocumentSpec spec) {
        return XmlWriter.toXml(spec);
    }

    public static String toXml(Object spec) {
        if (spec == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (XMLEncoder encoder = new XMLEncoder(out, StandardCharsets.UTF_8.name(), true, 0)) {
            encoder.writeObject(spec);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
