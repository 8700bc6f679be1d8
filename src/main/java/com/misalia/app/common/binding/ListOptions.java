package com.misalia.app.common.binding;

import java.util.List;

import com.misalia.app.common.list.ListBackedModel;
import com.misalia.app.common.list.UiModel;

/**
 * The options of a choice held in a list and attached to the model that owns them: a
 * {@link ListBackedModel} of the workspaces.
 *
 * @param <T> the type of the options.
 */
public class ListOptions<T> extends ListBackedModel<T> {

    /**
     * @param owner the model that the options belong to
     * @param list the options (null for none)
     * @param selection the option chosen at first, or null
     */
    public ListOptions(UiModel owner, List list, T selection) {
        super(owner, list, selection);
    }
}
