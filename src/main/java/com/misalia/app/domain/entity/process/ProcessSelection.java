package com.misalia.app.domain.entity.process;

import com.misalia.app.api.model.process.ProcessDefinition;
import com.misalia.app.domain.entity.design.ProcessRef;
import com.misalia.basis.model.item.Item;

/**
 * A process definition with the process it names, as the process definition screen edits it: the
 * definition's options and its selected option.
 */
public interface ProcessSelection extends ProcessDefinition {

    /** The process that the definition names now; null for none. */
    @SuppressWarnings("unchecked")
    default Item<ProcessRef> getCurrent() {
        return (Item<ProcessRef>) getSelected();
    }

    default void setCurrent(Item<ProcessRef> current) {
        setSelected(current);
    }
}
