/*
 * Keeps user-chosen column and row-title widths in preference nodes, one pair per document layout,
 * keyed by a digest of the descriptor's string form. A width is stored as the number of '9'
 * characters that fill it and is turned back into pixels through the current font metrics.
 * Clearing, for one document or for all, notifies weakly held listeners.
 */
package com.misalia.app.swing.document;

import java.awt.FontMetrics;
import java.io.ByteArrayInputStream;
import java.util.Map;
import java.util.WeakHashMap;

import com.misalia.app.common.document.DocumentDescriptor;
import com.misalia.basis.util.io.DigestUtil;
import com.misalia.basis.util.lang.UrlEncoder;
import com.misalia.basis.util.prefs.PreferenceNode;
import com.misalia.framework.ui.model.ModelListener;

public final class DocumentWidthCache {

    private static final String COLUMN_WIDTH_KEY = "com/misalia/app/column_width";
    private static final String ROW_TITLE_WIDTH_KEY = "com/misalia/app/row_title_width";
    private static final Object LOCK = new Object();
    /**
     * The WeakHashMap serves as a listener set: registering does not keep a listener reachable,
     * and every value is null.
     */
    private static final Map<ModelListener, Object> listeners = new WeakHashMap<>();
    private final PreferenceNode columnWidths;
    private final PreferenceNode rowTitleWidths;

    public static void addListener(ModelListener listener) {
        synchronized (LOCK) {
            listeners.put(listener, null);
        }
    }

    private static void notifyListeners() {
        synchronized (LOCK) {
            for (ModelListener listener : listeners.keySet()) {
                if (listener == null) continue;
                listener.modelChanged(null);
            }
        }
    }

    /**
     * Clears the nodes at the two base keys rather than one instance's per-document nodes, then
     * notifies listeners.
     */
    public static void clearAllCaches() {
        synchronized (LOCK) {
            PreferenceNode columnWidths = new PreferenceNode(COLUMN_WIDTH_KEY);
            PreferenceNode rowTitleWidths = new PreferenceNode(ROW_TITLE_WIDTH_KEY);
            columnWidths.clear();
            rowTitleWidths.clear();
            notifyListeners();
        }
    }

    private static String hashDocument(DocumentDescriptor document) {
        if (document == null) {
            return "";
        }
        return DigestUtil.digest(new ByteArrayInputStream(UrlEncoder.toBytes(document.toString(),
                UrlEncoder.DEFAULT_CHARSET)), "md5").toString();
    }

    public DocumentWidthCache(DocumentDescriptor document) {
        // A null descriptor gives an empty suffix, so all such caches share one pair of nodes.
        String dig = document == null ? "" : hashDocument(document);
        columnWidths = new PreferenceNode(COLUMN_WIDTH_KEY + '/' + dig);
        rowTitleWidths = new PreferenceNode(ROW_TITLE_WIDTH_KEY + '/' + dig);
    }

    public void clearWidths() {
        synchronized (LOCK) {
            columnWidths.clear();
            rowTitleWidths.clear();
            notifyListeners();
        }
    }

    void storeRowTitleWidth(int rowTitle, int width, FontMetrics metrics) {
        synchronized (LOCK) {
            int digits = countDigitsFitting(width, metrics);
            rowTitleWidths.put(Integer.toString(rowTitle), Integer.toString(digits));
        }
    }

    int getColumnWidth(int column, FontMetrics metrics) {
        synchronized (LOCK) {
            try {
                // A missing or unparsable entry yields width 0, which DocumentTable2.sizeColumn
                // treats as no stored width. Example: a stored 8 with a 7-pixel '9' returns 56.
                int digits = Integer.parseInt(columnWidths.get(Integer.toString(column), "0"));
                return metrics.stringWidth(UrlEncoder.repeat("9", digits));
            } catch (NumberFormatException ex) {
                return 0;
            }
        }
    }

    void storeColumnWidth(int column, int width, FontMetrics metrics) {
        int digits = countDigitsFitting(width, metrics);
        columnWidths.put(Integer.toString(column), Integer.toString(digits));
    }

    int getRowTitleWidth(int rowTitle, FontMetrics metrics) {
        try {
            int digits = Integer.parseInt(rowTitleWidths.get(Integer.toString(rowTitle), "0"));
            return metrics.stringWidth(UrlEncoder.repeat("9", digits));
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    // widths are kept as a count of '9' characters so they follow the font size
    private int countDigitsFitting(int width, FontMetrics metrics) {
        // Adds nines until their width reaches the target, so it rounds up: with a 7-pixel '9', a
        // width of 50 gives 8 (56 pixels), and a width of 0 or less gives 0.
        String value = "";
        while (metrics.stringWidth(value) < width) {
            value = value + '9';
        }
        return value.length();
    }

}
