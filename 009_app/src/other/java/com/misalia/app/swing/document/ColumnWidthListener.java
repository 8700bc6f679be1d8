/*
 * Reports columns whose width the user changed by dragging in the header. install wires one
 * listener to a table's header mouse events and to its column model. A press snapshots the
 * preferred widths, a margin change marks the drag as a resize, and the release compares a fresh
 * snapshot with the saved one, calling onWidthChanged for each column that differs. install must
 * run before any event arrives, because every snapshot reads the stored table.
 */
package com.misalia.app.swing.document;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;

/**
 * テーブルの列幅の変更を検知するためのリスナー。
 */
public abstract class ColumnWidthListener extends MouseAdapter implements TableColumnModelListener {

    /**
     * テーブルを監視リストに登録。
     * 
     * @param table テーブル
     * @param listener リスナー。
     */
    public static void install(JTable table, ColumnWidthListener listener) {

        listener.table = table;
        table.getTableHeader().addMouseListener(listener);
        table.getColumnModel().addColumnModelListener(listener);
    }

    private JTable table;

    /**
     * Preferred widths from the last snapshot, indexed by model column; null until the first mouse
     * press.
     */
    private int[] widths;

    /**
     * Set by a margin change after a press, so a plain click on the header, which changes no
     * margin, never leads to a comparison.
     */
    private boolean resizing = false;
    private boolean sorting = false;
    
    @Override
    public void mousePressed(MouseEvent e) {
        this.widths = snapshotWidths();
    }

    @Override
    public void mouseReleased(MouseEvent e){
        try{
        	if(!this.resizing){
        	    return;
        	}
    
        	checkWidths();
        }finally{
            this.resizing = false;
        }
    }

    /**
     * 列幅を比較。
     */
    private void checkWidths() {
        // Makes a nested call that arrives while a comparison is running return at once.
        if (this.sorting) {
            return;
        }

        this.sorting = true;
        try {
            final int[] current = snapshotWidths();
            final int[] original = this.widths;
            // The current snapshot becomes the baseline for the next comparison even when nothing
            // is reported below.
            this.widths = current;

            if (original == null) {
                return;
            }

            // Columns were added or removed in between, so the indexes no longer match and nothing
            // is reported, for example 3 saved widths against 4 current ones.
            if (original.length != current.length) {
                return;
            }

            for (int i = 0; i < current.length; i++) {
                if (original[i] != current[i]) {
                    onWidthChanged(i, original[i], current[i]);
                }
            }
        } finally {
            this.sorting = false;
        }
    }

    /**
     * 列の幅が変更された場合に呼び出されます。
     * 
     * @param column 列番号
     * @param originalWidth 変更前の列幅
     * @param currentWidth 変更後の列幅
     */
    protected abstract void onWidthChanged(int column, int originalWidth, int currentWidth);

    public void columnAdded(TableColumnModelEvent e) {
    }

    public void columnRemoved(TableColumnModelEvent e) {
    }

    public void columnMoved(TableColumnModelEvent e) {
    }

    public void columnSelectionChanged(ListSelectionEvent e) {
    }

    public void columnMarginChanged(ChangeEvent e) {
        if (this.resizing) {
            return;
        }

        this.resizing = true;
    }

    private int[] snapshotWidths() {
        int[] widths = new int[this.table.getColumnModel().getColumnCount()];

        for (int i = 0; i < widths.length; i++) {
            // Model column i is mapped to its view position, and the view-ordered column model
            // yields the column there, so moving a column does not shift which width belongs to
            // which index.
            int view = this.table.convertColumnIndexToView(i);
            widths[i] = this.table.getColumnModel().getColumn(view).getPreferredWidth();
        }

        return widths;
    }
}
