/*
 * Keeps user-set column widths and row title widths of one document in preferences, each stored as
 * a count of '9' digits rather than in pixels. The constructor picks two stores under an MD5 hash
 * of the document id. The put methods turn pixels into a digit count through measureDigits, and
 * the getters turn the count back into pixels with the caller's current font metrics. save and
 * saveAll flush stores and then notify every registered WidthResetListener, across all documents,
 * that widths changed. One static lock is shared by all instances.
 */
package com.misalia.app.swing.document;

import java.awt.FontMetrics;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;

import com.misalia.base.platform.io.Digests;
import com.misalia.base.platform.lang.TextUtil;
import com.misalia.base.platform.prefs.PreferenceStore;
import com.misalia.app.common.model.DocumentId;
import com.misalia.app.common.tabs.WidthResetListener;

public final class ColumnWidthCache {

  private static final String COLUMN_WIDTH_PREFIX = "com/misalia/app/column_width";
  private static final String ROW_TITLE_WIDTH_PREFIX = "com/misalia/app/row_title_width";
  private static final Object LOCK = new Object();
  /**
   * The map is used as a set with null values; weak keys let a registered listener be collected
   * once nothing else holds it.
   */
  private static final Map<WidthResetListener, Object> listeners = new WeakHashMap<WidthResetListener, Object>();
  private final PreferenceStore columnWidthStore;
  private final PreferenceStore rowTitleWidthStore;

  public static void register(WidthResetListener listener) {
    synchronized (LOCK) {
      listeners.put(listener, null);
    }
  }

  private static void flushListeners() {
    synchronized (LOCK) {
      for (WidthResetListener listener: listeners.keySet()) {
        if (listener == null) {
          continue;
        }

        // The argument is always null, whichever instance or static call started the flush.
        listener.columnWidthsReset(null);
      }
    }
  }

  public static void saveAll() {
    synchronized (LOCK) {
      // These stores are built on the two base paths alone, not on any document's hashed sub-path.
      final PreferenceStore stor1 = new PreferenceStore(COLUMN_WIDTH_PREFIX);
      final PreferenceStore stor2 = new PreferenceStore(ROW_TITLE_WIDTH_PREFIX);
      stor1.flush();
      stor2.flush();
      flushListeners();
    }
  }

  private static String hashKey(final DocumentId key) {
    if (key == null) {
      return "";
    }
    // The id's text, encoded in TextUtil's default charset, is digested with MD5 to form the
    // per-document path segment.
    final InputStream in = new ByteArrayInputStream(TextUtil.toBytes(key.toString(), TextUtil.DEFAULT_CHARSET));
    return Digests.digest(in, "md5").toString();
  }

  public ColumnWidthCache(final DocumentId key) {
    // A null key gives the same index for every document without an id, so such documents share
    // one pair of stores.
    final String index = key == null ? "" : hashKey(key);
    columnWidthStore = new PreferenceStore(COLUMN_WIDTH_PREFIX + "/" + index);
    rowTitleWidthStore = new PreferenceStore(ROW_TITLE_WIDTH_PREFIX + "/" + index);
  }

  public void save() {
    synchronized (LOCK) {
      columnWidthStore.flush();
      rowTitleWidthStore.flush();
      flushListeners();
    }
  }

  void putRowTitleWidth(final int row, final int width, final FontMetrics metrics) {
    synchronized (LOCK) {
      final int digits = measureDigits(width, metrics);

      rowTitleWidthStore.put(Integer.toString(row), Integer.toString(digits));
    }
  }

  int getColumnWidth(final int column, final FontMetrics metrics) {
    synchronized (LOCK) {
      try {
        final String index = Integer.toString(column);
        // A column never stored reads as "0", which gives an empty string and a width of 0;
        // DocumentTable2.configureColumn treats that as no saved width. A stored value that is not
        // a number also returns 0.
        final int digits = Integer.parseInt(columnWidthStore.get(index, "0"));

        // With 3 stored and a font where '9' is 7 pixels wide, this returns the width of "999", 21
        // pixels.
        final String maxDigits = TextUtil.repeat("9", digits);
        return metrics.stringWidth(maxDigits);
      }
      catch (NumberFormatException e) {
        return 0;
      }
    }
  }

  void putColumnWidth(final int column, final int width, final FontMetrics metrics) {
    final int digits = measureDigits(width, metrics);
    columnWidthStore.put(Integer.toString(column), Integer.toString(digits));
  }

  int getRowTitleWidth(final int row, final FontMetrics metrics) {
    try {
      final int digits = Integer.parseInt(rowTitleWidthStore.get(Integer.toString(row), "0"));
      final String maxDigits = TextUtil.repeat("9", digits);
      return metrics.stringWidth(maxDigits);
    }
    catch (NumberFormatException e) {
      return 0;
    }
  }

  // Widths are stored as a count of '9' characters so they follow font changes.
  private int measureDigits(final int width, final FontMetrics metrics) {
    String maxDigits = "";
    // Adds one '9' at a time until the string is at least as wide as width. With 7-pixel digits,
    // 20 pixels gives "999" (21 pixels) and stores 3, so widths round up to whole digits. A width
    // of 0 or less stores 0.
    while (metrics.stringWidth(maxDigits) < width) {
      maxDigits += "9";
    }
    return maxDigits.length();
  }
}
