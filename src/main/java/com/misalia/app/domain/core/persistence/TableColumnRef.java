/*
 * Pairs a name with a table and column given as strings. The constructors that take a Table use
 * its string form; they default the column to ID and, when given only a table, set the name to the
 * table text plus "_ID". getTable turns the stored string back into a Table with valueOf.
 */
package com.misalia.app.domain.core.persistence;

final class TableColumnRef {
   final String name;
   final String table;
   final String column;

   TableColumnRef(String name, String table, String column) {
      this.name = name;
      this.table = table;
      this.column = column;
   }

   TableColumnRef(String name, Table table, String column) {
      this(name, table.toString(), column);
   }

   TableColumnRef(Table table) {
      this(table + "_ID", table, "ID");
   }

   TableColumnRef(String name, Table table) {
      this(name, table, "ID");
   }

   Table getTable() {
      return Table.valueOf(this.table);
   }
}
