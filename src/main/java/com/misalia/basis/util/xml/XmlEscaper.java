package com.misalia.basis.util.xml;

/**
 * Escapes text for XML.
 */
public final class XmlEscaper {

    public static final XmlEscaper INSTANCE = new XmlEscaper();

    private XmlEscaper() {
    }

    /** Appends the text with the XML special characters escaped; null appends nothing. */
    public void appendEscaped(StringBuilder sb, String text) {
        if (text == null) {
            return;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '&': sb.append("&amp;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&apos;"); break;
            default: sb.append(c);
            }
        }
    }
}
