package com.misalia.app.common.binding;

import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.basis.kernel.domain.LocalizedText;

/**
 * A selection list with a first entry that stands for no choice, shown with a hint text
 * (a {@link NullableListModel} of the editor models).
 */
public class HintedListModel<T> extends NullableListModel<T> {

    public HintedListModel(SingleSelectionListModel<T> list) {
        super(list);
    }

    public HintedListModel(SingleSelectionListModel<T> list, LocalizedText hint) {
        super(list, hint);
    }
}
