/*
 * Rewrites the field values of every stored form's document spec through ValueConversion. The
 * first migrate call collects all FORM ids into a set. Each later call handles one id: it parses
 * the DOCUMENT_SPEC into a tree, converts each non-null root field value, and saves the serialized
 * tree only if some value changed. When the set is empty, the call returns next.
 */
package com.misalia.app.domain.core.persistence;

import com.misalia.app.common.values.ValueConversion;
import com.misalia.app.domain.core.persistence.MigrationStep;
import com.misalia.basis.util.lang.ByteArray;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

public final class FormSpecMigration extends H2Migration {

   static final String VERSION = "4.2.9.1";
   private final MigrationStep next;
   private int step = 0;
   /**
    * Forms still to process; one id is removed per successful updateDocumentSpecs call.
    */
   private Set<ByteArray> formIds;

   FormSpecMigration(MigrationStep next) {
      super(VERSION, VERSION, next);
      this.next = next;
   }

   @Override
   protected MigrationStep migrate(Connection c) {
      switch (step) {
         case 0:
            return loadFormIds(c);
         case 1:
            return updateDocumentSpecs(c);
         case 99:
            step = 0;
            return next;
         default:
            throw new IllegalStateException("Undefined step = " + step);
      }
   }

   private MigrationStep loadFormIds(Connection c) {
      try {
         var stmt = prepare(c, "SELECT ID FROM wtm.FORM");
         var rs = stmt.executeQuery();

         try {
            formIds = new HashSet<ByteArray>();

            while (rs.next()) {
               formIds.add(ByteArray.of(rs.getBytes("ID")));
            }
         } finally {
            rs.close();
            stmt.close();
         }

         step = 1;
         return this;
      } catch (Throwable exc) {
         throw rethrow(exc);
      }
   }

   private MigrationStep updateDocumentSpecs(Connection c) {
      if (formIds.isEmpty()) {
         step = 99;
         return next;
      }

      ByteArray id = null;
      var it = formIds.iterator();
      if (it.hasNext()) {
         id = it.next();
      }

      PreparedStatement goodStmt = null;
      try {
         // Forms with a null spec return no row, so nothing is written and the id is simply
         // removed.
         goodStmt = prepare(c, "SELECT DOCUMENT_SPEC FROM wtm.FORM WHERE ID = ? AND NOT(DOCUMENT_SPEC IS NULL);");
         goodStmt.setBytes(1, id.bytes());
         var rs = goodStmt.executeQuery();
         DocumentSpecTree documentSpec = null;
         if (rs.next()) {
            documentSpec = DocumentSpecTree.parse(rs.getString("DOCUMENT_SPEC"));
         }

         rs.close();
         goodStmt.close();
         if (documentSpec != null) {
            var changed = false;

            // Only the root's fields are visited, and a field counts as changed only when
            // ValueConversion reports a change.
            for (var field : documentSpec.root().fields().values()) {
               if (field.value() == null) {
                  continue;
               }
               var after = ValueConversion.of(field.value().toString());
               if (after.changed()) {
                  field.setValue(after.converted());
                  changed = true;
               }
            }
            // Unchanged specs are not written back, which leaves their stored text exactly as it
            // was.
            if (changed) {
               goodStmt = prepare(c, "UPDATE wtm.FORM SET DOCUMENT_SPEC = ? WHERE ID = ? ;");
               goodStmt.setString(1, documentSpec.serialize());
               goodStmt.setBytes(2, id.bytes());
               goodStmt.executeUpdate();
            }
         }
      } catch (Exception exc ) {
         throw rethrow(exc);
      } finally {
         // goodStmt is either the closed select or the update. A close failure is only printed, so
         // an exception from the try block still propagates.
         if (goodStmt != null) {
            try {
               goodStmt.close();
            } catch (SQLException closeExc) {
               closeExc.printStackTrace();
            }
         }
      }

      // Reached only when no exception was thrown, so a failing form stays in the set. This is
      // returned even after the last id, and the next call then finds the set empty.
      formIds.remove(id);
      return this;
   }

   private PreparedStatement prepare(Connection c, String sql) throws SQLException {
      return c.prepareStatement(sql);
   }

   // Rethrows any exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
