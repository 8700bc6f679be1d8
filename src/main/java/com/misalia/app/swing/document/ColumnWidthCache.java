/*
 * Keeps column widths for each data source in preference nodes. They are stored not as pixels but
 * as the number of '9' digits whose rendered width first reaches the pixel width, and are turned
 * back into pixels with the current font's metrics. Each instance owns two nodes, named from a
 * fixed base path plus an MD5 digest of the source descriptor's text. The static side keeps a weak
 * set of observers, and every observer is reset whenever widths are cleared. Store methods go
 * through digitsFor; load methods parse the stored count, repeat '9' that many times and measure
 * the result.
 */
package com.misalia.app.swing.document;

import java.awt.FontMetrics;
import java.io.ByteArrayInputStream;
import java.util.Map;
import java.util.WeakHashMap;

import com.misalia.app.common.data.SourceDescriptor;
import com.misalia.app.common.views.CacheObserver;
import com.misalia.basis.util.io.Digests;
import com.misalia.basis.util.prefs.PreferenceNode;
import com.misalia.basis.util.text.TextUtil;

/** Remembers column widths as a count of '9' digits, so they scale with the font. */
public final class ColumnWidthCache {
   /**
    * Base paths of the two node trees. The constructor and clearCache spell out the same strings.
    */
   private static final String COLUMN_WIDTH_KEY = "com/misalia/app/column_width";
   private static final String ROW_TITLE_WIDTH_KEY = "com/misalia/app/row_title_width";
   /**
    * Guards the observer map and the clear-then-notify steps of clearCache and flush, as well as
    * several of the reads and writes.
    */
   private static final Object lock = new Object();
   /**
    * Observers are weak keys, so an observer that is otherwise unreachable can be collected
    * without being untracked. The values are unused and always null.
    */
   private static final Map<CacheObserver, Object> trackedTables = new WeakHashMap<>();
   private final PreferenceNode columnWidths;
   private final PreferenceNode rowTitleWidths;

   public static void track(CacheObserver observer) {
      synchronized(lock) {
         // Putting the same observer twice keeps one entry.
         trackedTables.put(observer, null);
      }

   }

   public static void register(CacheObserver observer) {
      track(observer);
   }

   private static void notifyTrackers() {
      synchronized(lock) {
         // Iterates under the same lock that track takes, so registering cannot change the map
         // during the loop. Each observer's reset receives null.
         for (CacheObserver observer : trackedTables.keySet()) {
            if (observer != null) {
               observer.reset(null);
            }
         }
      }

   }

   public static void clearCache() {
      synchronized(lock) {
         // Clears the nodes at the two base paths rather than this source's own nodes, then resets
         // every tracked observer.
         PreferenceNode columnNode = new PreferenceNode("com/misalia/app/column_width");
         PreferenceNode rowTitleNode = new PreferenceNode("com/misalia/app/row_title_width");
         columnNode.clear();
         rowTitleNode.clear();
         notifyTrackers();
      }
   }

   private static String digest(SourceDescriptor descriptor) {
      // Encodes the descriptor's toString text in the default charset and takes its MD5 digest.
      // Two sources with equal text therefore share one set of widths.
      return descriptor == null ? "" : Digests.digest(new ByteArrayInputStream(TextUtil.toBytes(descriptor.toString(), TextUtil.DEFAULT_CHARSET)), "md5").toString();
   }

   public ColumnWidthCache(SourceDescriptor descriptor) {
      String key = descriptor == null ? "" : digest(descriptor);
      // Each source gets its own node under each base path.
      this.columnWidths = new PreferenceNode("com/misalia/app/column_width/" + key);
      this.rowTitleWidths = new PreferenceNode("com/misalia/app/row_title_width/" + key);
   }

   public void flush() {
      synchronized(lock) {
         // Clears only this source's two nodes; observers are then reset under the same lock.
         this.columnWidths.clear();
         this.rowTitleWidths.clear();
         notifyTrackers();
      }
   }

   void storeWidth(int column, int width, FontMetrics metrics) {
      synchronized(lock) {
         this.rowTitleWidths.put(Integer.toString(column), Integer.toString(this.digitsFor(width, metrics)));
      }
   }

   int loadWidth(int column, FontMetrics metrics) {
      synchronized(lock) {
         try {
            // A missing key defaults to a count of 0, which measures as 0 width. A stored value
            // that is not a number also gives 0. Callers such as DocumentTable.configureColumn
            // treat 0 as no saved width and compute one instead.
            return metrics.stringWidth(TextUtil.repeat("9", Integer.parseInt(this.columnWidths.get(Integer.toString(column), "0"))));
         } catch (NumberFormatException e) {
            return 0;
         }
      }
   }

   void storeRowTitleWidth(int column, int width, FontMetrics metrics) {
      // The data table's resize listener stores through here, keyed by column id. It writes the
      // same node that loadWidth reads.
      this.columnWidths.put(Integer.toString(column), Integer.toString(this.digitsFor(width, metrics)));
   }

   int loadRowTitleWidth(int column, FontMetrics metrics) {
      try {
         // Pairs with putRowTitleWidth, which writes the same node. A missing or unparsable entry
         // gives 0.
         return metrics.stringWidth(TextUtil.repeat("9", Integer.parseInt(this.rowTitleWidths.get(Integer.toString(column), "0"))));
      } catch (NumberFormatException e) {
         return 0;
      }
   }

   /**
    * The remembered width of a column group of a document table; 0 for none. Widths are kept as a
    * count of '9' digits, so they follow font changes.
    */
   int getColumnWidth(int group, FontMetrics metrics) {
      synchronized(lock) {
         try {
            return metrics.stringWidth(TextUtil.repeat("9", Integer.parseInt(this.columnWidths.get(Integer.toString(group), "0"))));
         } catch (NumberFormatException e) {
            return 0;
         }
      }
   }

   /** Remembers the width of a column group of a document table, rounded up to whole digits. */
   void putColumnWidth(int group, int width, FontMetrics metrics) {
      this.columnWidths.put(Integer.toString(group), Integer.toString(this.digitsFor(width, metrics)));
   }

   /** The remembered width of a row title column of a document table; 0 for none. */
   void storeColumnWidth(int group, int width, FontMetrics metrics) {
      putColumnWidth(group, width, metrics);
   }

   int getRowTitleWidth(int column, FontMetrics metrics) {
      try {
         return metrics.stringWidth(TextUtil.repeat("9", Integer.parseInt(this.rowTitleWidths.get(Integer.toString(column), "0"))));
      } catch (NumberFormatException e) {
         return 0;
      }
   }

   /** Remembers the width of a row title column of a document table. */
   void putRowTitleWidth(int column, int width, FontMetrics metrics) {
      synchronized(lock) {
         // The row title table's resize listener stores here by model index.
         this.rowTitleWidths.put(Integer.toString(column), Integer.toString(this.digitsFor(width, metrics)));
      }
   }

   private int digitsFor(int width, FontMetrics metrics) {
      String digits;
      // Grows a run of '9' until it is at least as wide as the given width. For example, if each
      // '9' is 7 px and the width is 50, then 7 digits measure 49 and 8 measure 56, so 8 is stored
      // and later loads as 56 px. A width of 0 or less stores 0.
      for(digits = ""; metrics.stringWidth(digits) < width; digits = digits + "9") {
      }

      return digits.length();
   }
}
