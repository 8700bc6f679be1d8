/*
 * Adjusts the edited row's height after each key release so it follows the text area's wrapped
 * preferred height, never shrinking it below the editor's base row height.
 */
package com.misalia.app.common.components;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class RowHeightKeyListener extends KeyAdapter {

    final WrappingCellEditor owner;

    RowHeightKeyListener(WrappingCellEditor editor) {
        super();
        this.owner = editor;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        int prefHeight = this.owner.textArea.getPreferredSize().height;
        int curHeight = this.owner.table.getRowHeight(this.owner.row);
        // Example with base 24: current 30 and preferred 60 grows to 60; current 60 and preferred
        // 40 shrinks to 40; preferred 16 stops at 24.
        if (curHeight < prefHeight) {
            this.owner.table.setRowHeight(this.owner.row, prefHeight);
        } else if (curHeight > this.owner.baseRowHeight) {
            prefHeight = Math.max(prefHeight, this.owner.baseRowHeight);
            this.owner.table.setRowHeight(this.owner.row, prefHeight);
        }

    }
}
