package com.misalia.f.toolbar;

import com.misalia.f.action.CommandItem;
import com.misalia.f.model.ModelObserver;

public interface ToolBarListener extends ModelObserver {

    /**
     * Sets the parent location of this toolbar to keep track which items to create.
     *
     * @param parent the parent
     */
    void setParent(ModelObserver parent);

    void reset();

    /**
     * Overloads ModelObserver.addListener with a CommandItem parameter, so calls pick the overload
     * by argument type.
     */
    void addListener(CommandItem item);

}
