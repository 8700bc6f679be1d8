/*
 * Writes each dimension's borrowed dimension label into its stored DIMENSION document. The first
 * migrate call reads every DIMENSION_DEF row, joined to itself on BORROWED_DIMENSION_ID, into a
 * map from id to the borrowed row's label. Each later call takes one id from the map, parses its
 * document, sets the label, writes the XML back and removes the id. Once the map is empty, the
 * call returns next.
 */
package com.misalia.app.domain.core.persistence;

import com.misalia.app.common.dimension.CompressedDimensionModel;
import com.misalia.app.common.dimension.Dimension2;
import com.misalia.app.domain.core.persistence.MigrationStep;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.lang.ByteArray;

import java.io.BufferedReader;
import java.io.Reader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class DimensionLabelMigration extends H2Migration {

   static final String VERSION = "3.3.0.1";
   private final MigrationStep next;
   private int step = 0;
   /**
    * Ids still to update; the map is shared across calls and shrinks by one per successful
    * updateNextLabel call.
    */
   private Map<ByteArray, Label> labelsById;

   DimensionLabelMigration(MigrationStep next) {
      super(VERSION, VERSION, next);
      this.next = next;
   }

   @Override
   protected MigrationStep migrate(Connection c) {
      switch (step) {
         case 0:
            return loadLabels(c);
         case 1:
            return updateNextLabel(c);
         case 99:
            step = 0;
            return next;
         default:
            throw new IllegalStateException("Undefined step = " + step);
      }
   }

   private MigrationStep loadLabels(Connection c) {
      try {
         // The left join keeps dimensions that borrow nothing, so every row gets a map entry.
         var stmt = prepare(c, "SELECT D1.*, D2.LABEL AS BORROWED_DIMENSION_LABEL FROM wtm.DIMENSION_DEF AS D1 LEFT JOIN wtm.DIMENSION_DEF AS D2 ON D1.BORROWED_DIMENSION_ID = D2.ID ");
         var rs = stmt.executeQuery();

         try {
            labelsById = new HashMap<ByteArray, Label>();

            while (rs.next()) {
               labelsById.put(ByteArray.of(rs.getBytes("ID")), Label.of(rs.getString("BORROWED_DIMENSION_LABEL")));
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

   private MigrationStep updateNextLabel(Connection c) {
      try {
         // With no dimensions at all, the step is marked done and next is returned without another
         // pass.
         if (this.labelsById.isEmpty()) {
            step = 99;
            return next;
         } else {
            ByteArray id = null;
            // Which id comes first depends only on HashMap iteration order; each id is handled
            // once because it is removed after its update.
            Iterator it = this.labelsById.keySet().iterator();
            if (it.hasNext()) {
               id = (ByteArray) it.next();
            }

            PreparedStatement stmt = prepare(c, "SELECT * FROM wtm.DIMENSION_DEF WHERE ID = ? ;");

            try {
               stmt.setBytes(1, id.bytes());
               ResultSet rs = stmt.executeQuery();
               Dimension2 dimension = null;
               if (rs.next()) {
                  Reader text = rs.getCharacterStream("DIMENSION");
                  dimension = CompressedDimensionModel.parseDocument(new BufferedReader(text));
               }

               rs.close();
               stmt.close();
               dimension.setBorrowedDimension(this.labelsById.get(id));
               // stmt is reassigned to the update statement, so the finally block closes that one;
               // the select was closed just above.
               stmt = prepare(c, "UPDATE wtm.DIMENSION_DEF SET DIMENSION = ? WHERE ID = ? ;");
               stmt.setString(1, dimension.toXmlString());
               stmt.setBytes(2, id.bytes());
               stmt.executeUpdate();
               // The id is removed only after the update, so a failed call leaves it in the map.
               this.labelsById.remove(id);
            } finally {
               stmt.close();
            }

            // Returns next at once when this was the last id, and otherwise returns this for
            // another call.
            if (this.labelsById.isEmpty()) {
               step = 99;
               return next;
            } else {
               step = 1;
               return this;
            }
         }
      } catch (Throwable exc) {
         throw rethrow(exc);
      }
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
