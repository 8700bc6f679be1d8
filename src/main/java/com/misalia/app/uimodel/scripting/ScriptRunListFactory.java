/*
 * Handed to the run model's ModelCache when the script table is fetched. Each create call returns
 * a lazy provider over a new ScriptRunTableSource, which reads the run model's scripts.
 */
package com.misalia.app.uimodel.scripting;

import com.misalia.app.common.model.LazyListProvider;
import com.misalia.app.common.model.ListFactory;
import com.misalia.framework.ui.list.ListProvider;

class ScriptRunListFactory implements ListFactory {
    final ScriptRunModel owner;

    ScriptRunListFactory(ScriptRunModel r) {
        owner = r;
    }

    @Override
    public ListProvider create(Object s) {
        return new LazyListProvider(new ScriptRunTableSource(this));
    }
}
