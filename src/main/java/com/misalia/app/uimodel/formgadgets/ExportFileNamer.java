/*
 * Builds a CSV file name from the access object's title, the export spec's name and optional
 * variant, and the current time, cleaning each text part through FileNames.clean. createName and
 * resolve give the same result. Each call reads the clock, so calls made in different seconds give
 * different names.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.export.ExportSpec;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.basis.util.io.FileNames;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class ExportFileNamer implements StringResolver<ExportSpec, String> {
   private final FormGadgetsAccess access;

   public ExportFileNamer(FormGadgetsAccess formInterface) {
      this.access = formInterface;
   }

   /** The name of the export's file for what is exported. */
   public String createName(ExportSpec spec) {
      return resolve(spec);
   }

   public String resolve(ExportSpec spec) {
      String timestamp = (new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss")).format(new Date(System.currentTimeMillis()));
      StringBuilder sb = new StringBuilder();
      sb.append(sanitize(this.access.getTitle()));
      sb.append('_').append(sanitize(spec.getName()));
      // An empty variant adds no extra underscore, so the name is title_name.timestamp.csv rather
      // than title_name_variant.timestamp.csv.
      if(spec.getVariant().length() != 0) {
         sb.append('_').append(sanitize(spec.getVariant()));
      }

      sb.append(".");
      sb.append(timestamp);
      sb.append(".csv");
      return sb.toString();
   }

   private static String sanitize(Object value) {
      return value == null ? null : FileNames.clean(TextUtil.toText(value));
   }
}
