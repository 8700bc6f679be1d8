/*
 * Listens to the dimension's property list, being attached and detached by setPropertyList. It
 * answers every add, remove or change event the same way, by re-resolving all member substitutions
 * through Dimension2.refresh.
 */
package com.misalia.app.common.dimension.struct;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * プロパティリストの変更に対して、ディメンションのメンバを更新します。<p>
 */
class DimensionRefresher implements ListDataListener {
    final Dimension2 dimension;

    DimensionRefresher(Dimension2 dimension) {
        this.dimension = dimension;
    }

    @Override
    public void intervalAdded(ListDataEvent event) {
        dimension.refresh();
    }

    @Override
    public void intervalRemoved(ListDataEvent event) {
        dimension.refresh();
    }

    @Override
    public void contentsChanged(ListDataEvent event) {
        dimension.refresh();
    }
}
