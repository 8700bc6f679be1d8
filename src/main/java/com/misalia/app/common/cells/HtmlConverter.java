/*
 * Escapes a cell value into one HTML fragment through a single shared instance that keeps no state
 * between calls.
 */
package com.misalia.app.common.cells;

/**
 * Shows a cell's text as HTML: the special characters escaped and each line break a break.
 */
public final class HtmlConverter {

    private static final HtmlConverter INSTANCE = new HtmlConverter();

    private HtmlConverter() {
    }

    public static HtmlConverter getInstance() {
        return INSTANCE;
    }

    /**
     * A null value reads as empty text, giving "<html></html>"; for example "a<b\r\nc" gives
     * "<html>a&lt;b<br>c</html>".
     */
    public String toHtml(Object value) {
        final String text = value == null ? "" : String.valueOf(value);
        final StringBuilder html = new StringBuilder("<html>");
        for (int i = 0; i < text.length(); i++) {
            final char c = text.charAt(i);
            switch (c) {
                case '<': html.append("&lt;"); break;
                case '>': html.append("&gt;"); break;
                case '&': html.append("&amp;"); break;
                case '"': html.append("&quot;"); break;
                case '\n': html.append("<br>"); break;
                // Carriage returns are dropped, so a CRLF pair yields one break rather than two.
                case '\r': break;
                default: html.append(c);
            }
        }
        return html.append("</html>").toString();
    }
}
