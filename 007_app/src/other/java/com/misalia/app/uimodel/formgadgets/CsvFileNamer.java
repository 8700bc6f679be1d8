/*
 * Builds a CSV file name from the owner's document space, the document's title, an optional suffix
 * and the local time when it is called. Each name part is URL-encoded and then passed through
 * FileIo.toSafeName. For a document with an empty suffix the result has the shape
 * space_title.yyyy-MM-dd_HH-mm-ss.csv, and a non-empty suffix adds one more underscore-separated
 * part before the dot.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.document.DocumentInfo;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.io.FileIo;
import com.misalia.basis.util.lang.UrlEncoder;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Builds a CSV file name for a document.
 */
public final class CsvFileNamer implements Translator<DocumentInfo, String> {
   private final DocumentFormModel owner;

   public CsvFileNamer(DocumentFormModel owner) {
      this.owner = owner;
   }

   @Override
   public String translate(DocumentInfo info) {
      // A new SimpleDateFormat is made on each call, so no formatter instance is shared between
      // calls.
      final String timestamp =
         new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date(System.currentTimeMillis()));
      StringBuilder buffer = new StringBuilder();
      buffer.append(formatPart(owner.getDocumentSpace())).append('_').append(formatPart(info.getTitle()));
      // The suffix must not be null, because length() is called on it; an empty suffix adds
      // neither the part nor its underscore.
      if (info.getSuffix().length() != 0) {
         buffer.append('_').append(formatPart(info.getSuffix()));
      }
      buffer.append(".");
      buffer.append(timestamp);
      buffer.append(".csv");
      return buffer.toString();
   }

   /**
    * Returns null for a null part, which StringBuilder.append then writes as the text "null".
    */
   private static String formatPart(Object value) {
      if (value == null) {
         return null;
      }
      return FileIo.toSafeName(UrlEncoder.encode(value));
   }
}
