/*
 * Turns the end of a cell edit into a write to the table. For a ComboCellEditor it maps the
 * recorded selectedIndex to the cell's SelectedItemValue and queues ApplySelectionTask, which
 * writes that value into the table's lead-selected cell. A cancel drops the editor's options. When
 * built for a MemberCellEditor, the listener hands both events to that editor instead.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.binding.SelectableItem;
import com.misalia.app.common.table.SelectedItemValue;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

class EditorStopListener implements CellEditorListener {

    final ComboCellEditor owner;
    final JFrame frame;

    /** The member cell editor that this listener serves instead (the editor); null for a combo's. */
    final MemberCellEditor editor;

    EditorStopListener(final ComboCellEditor owner, final JFrame frame) {
        this.owner = owner;
        this.frame = frame;
        this.editor = null;
    }

    EditorStopListener(MemberCellEditor editor) {
        this.owner = null;
        this.frame = null;
        this.editor = editor;
    }

    @Override
    public void editingStopped(final ChangeEvent event) {
        // A set editor field means member-editor mode; owner and frame are null then.
        if (editor != null) {
            editor.applySelection();
            return;
        }
        // 選択肢の更新中は処理しない
        if (owner.updating) {
            return;
        }

        // 不正な状態のときは処理しない
        if (owner.options == null) {
            return;
        }

        final SelectedItemValue selectedOption;
        // selectedIndex indexes the items of options in the same order as the combo; -1 gives a
        // null value.
        if (owner.selectedIndex >= 0) {
            selectedOption = owner.options.select((SelectableItem) owner.options.getItems().get(owner.selectedIndex));
        } else {
            selectedOption = null;
        }

        // 値を書き込む
        SwingUtilities.invokeLater(new ApplySelectionTask(this, selectedOption));
    }

    @Override
    public void editingCanceled(final ChangeEvent event) {
        if (editor != null) {
            editor.rowSource = null;
            return;
        }
        // With options null, a later stop returns early without writing anything.
        owner.options = null;
    }

    /**
     * Runs later on the event thread: writes the option chosen in the combo into the cell that was
     * edited, which the table still has selected.
     */
    static final class ApplySelectionTask implements Runnable {

        final EditorStopListener owner;
        final SelectedItemValue value;

        ApplySelectionTask(final EditorStopListener owner, final SelectedItemValue value) {
            this.owner = owner;
            this.value = value;
        }

        @Override
        public void run() {
            final JTable table = owner.owner.table;
            // The lead indexes of the row and column selections name the target cell; if either
            // selection is empty, the value is dropped.
            final int row = table.getSelectionModel().getLeadSelectionIndex();
            final int column = table.getColumnModel().getSelectionModel().getLeadSelectionIndex();
            if (row < 0 || column < 0) {
                return;
            }
            table.setValueAt(value, row, column);
        }
    }
}
