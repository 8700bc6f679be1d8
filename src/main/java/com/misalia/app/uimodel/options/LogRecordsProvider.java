/*
 * Factory that ignores the requested range and returns a lazy table source over a new
 * LogRecordsPageSource tied to this provider's model.
 */
package com.misalia.app.uimodel.options;

import com.misalia.app.common.model.LazyTableSource;
import com.misalia.app.common.model.TableSourceFactory;
import com.misalia.app.common.binding.TableSource;

class LogRecordsProvider implements TableSourceFactory {
    final LogRecordsModel owner;

    LogRecordsProvider(LogRecordsModel owner) {
        this.owner = owner;
    }

    @Override
    public TableSource create(Object range) {
        return new LazyTableSource(new LogRecordsPageSource(this));
    }
}
