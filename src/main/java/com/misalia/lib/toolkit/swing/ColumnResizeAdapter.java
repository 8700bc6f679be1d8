package com.misalia.lib.toolkit.swing;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;

import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Tells a subclass when the user drags a column of a table to a new width. Widths set by the
 * program (a preferred width, a layout pass) are not reported: only a change of the column that
 * the table header is resizing. Columns added later, and a replaced column model, are followed.
 */
public abstract class ColumnResizeAdapter implements PropertyChangeListener, TableColumnModelListener {
   private JTable table;

   public static void install(JTable table, ColumnResizeAdapter adapter) {
      adapter.table = table;
      table.addPropertyChangeListener("columnModel", adapter);
      adapter.attach(table.getColumnModel());
   }

   /**
    * Called after the user has resized a column.
    *
    * @param column the column's model index
    */
   protected void onColumnResized(int column, int oldWidth, int newWidth) {
   }

   private void attach(TableColumnModel model) {
      model.removeColumnModelListener(this);
      model.addColumnModelListener(this);
      for (Enumeration<TableColumn> columns = model.getColumns(); columns.hasMoreElements();) {
         this.follow(columns.nextElement());
      }
   }

   private void follow(TableColumn column) {
      column.removePropertyChangeListener(this);
      column.addPropertyChangeListener(this);
   }

   @Override
   public void propertyChange(PropertyChangeEvent event) {
      if (event.getSource() == this.table) {
         if (event.getOldValue() instanceof TableColumnModel) {
            ((TableColumnModel) event.getOldValue()).removeColumnModelListener(this);
         }
         this.attach(this.table.getColumnModel());
      } else if ("width".equals(event.getPropertyName()) && event.getSource() instanceof TableColumn) {
         TableColumn column = (TableColumn) event.getSource();
         JTableHeader header = this.table.getTableHeader();
         if (header != null && header.getResizingColumn() == column) {
            this.onColumnResized(column.getModelIndex(), (Integer) event.getOldValue(), (Integer) event.getNewValue());
         }
      }
   }

   @Override
   public void columnAdded(TableColumnModelEvent event) {
      this.follow(((TableColumnModel) event.getSource()).getColumn(event.getToIndex()));
   }

   @Override
   public void columnRemoved(TableColumnModelEvent event) {
   }

   @Override
   public void columnMoved(TableColumnModelEvent event) {
   }

   @Override
   public void columnMarginChanged(ChangeEvent event) {
   }

   @Override
   public void columnSelectionChanged(ListSelectionEvent event) {
   }
}
