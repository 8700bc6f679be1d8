/*
 * Creates the holder for the log table. The source argument is ignored, and each call returns a
 * new LazyTableHolder over a LogRecordsSource.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.ui.LazyTableHolder;
import com.misalia.app.common.ui.TableHolder;
import com.misalia.app.common.ui.TableHolderFactory;

class LogRecordsFactory implements TableHolderFactory {
    final LogTableModel owner;

    LogRecordsFactory(LogTableModel owner) {
        this.owner = owner;
    }

    @Override
    public TableHolder create(Object source) {
        return new LazyTableHolder(new LogRecordsSource(this));
    }
}
