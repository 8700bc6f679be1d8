package com.misalia.app.common.mlgadgets;

import java.util.List;

import com.misalia.app.common.list.RowTableModel;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.list.UnsortableTableModel;
import com.misalia.basis.core.Element;

/**
 * A one-column table model that shows one message per row.
 */
public final class MessageTableModel extends UiModel
{
    /**
     * MessageDialog configures the column by this key, which is also the sole entry of
     * columnNames.
     */
    public static final String MESSAGE_COLUMN = "Message";

    static final String[] columnNames =
    { MESSAGE_COLUMN };
    
    private final RowTableModel tableModel;
    
    public MessageTableModel(List<Element> messages)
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
