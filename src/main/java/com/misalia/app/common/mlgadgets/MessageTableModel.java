/*
 * Holds a list of messages as a single table column, named by MESSAGE_COLUMN, for MessageDialog.
 * The rows live in an UnsortableTableModel built over the messages, with this model and an
 * ElementTableModel tied to it.
 */
package com.misalia.app.common.mlgadgets;

import com.misalia.basis.message.Message;

import java.util.List;

import com.misalia.app.common.model.RowTableModel;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.list.UnsortableTableModel;

public final class MessageTableModel extends UiModel
{
    public static final String MESSAGE_COLUMN = "Message";

    static final String[] columnNames =
    { MESSAGE_COLUMN };
    
    private final RowTableModel tableModel;
    
    public MessageTableModel(List<Message> messages)
    {
        tableModel = new UnsortableTableModel<>(this,
                         messages,
                         new ElementTableModel(this),
                         null);
    }

    public RowTableModel getTableModel()
    {
        return tableModel;
    }
}
