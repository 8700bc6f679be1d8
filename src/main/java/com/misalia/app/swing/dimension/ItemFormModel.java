/*
 * Holds the state of the new-item form: label and name strings written by LabelBinding and
 * NameBinding, and a list of owner dimensions with a selection binding over it. On submit, the
 * label becomes an ElementKey, the name becomes a ReportNameFormatter in the localizer's locale,
 * and both go with the selected dimension to the ItemCallback.
 */
package com.misalia.app.swing.dimension;

import com.misalia.app.common.binding.FormModel;
import com.misalia.app.common.ui.ListBinding;
import com.misalia.app.common.ui.ListSelectionBinding;
import com.misalia.app.common.uimodel.SelectionBinding;
import com.misalia.app.common.binding.SimpleListBinding;
import com.misalia.app.common.binding.ValueBinding;
import com.misalia.basis.model.dimension.DimensionInfo;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.core.model.key.ElementKey;
import com.misalia.basis.model.types.Reference;
import com.misalia.core.data.value.ReportNameFormatter;

import java.util.List;

/**
 * Data model for this dimension item.
 */
class ItemFormModel extends FormModel {

    private Localizer bundleFactory;

    /**
     * Stays null until the field is edited; ItemDialogAction enables only when label, name and
     * selection are all non-null.
     */
    String label;

    String name;

    SelectionBinding<Reference<DimensionInfo>> selection;

    ListBinding<Reference<DimensionInfo>> itemList;

    private ItemCallback callback;

    /**
     * Created at declaration with this model as both owner and form model, so the bindings write
     * straight into label and name.
     */
    private ValueBinding<String> labelBinding = new LabelBinding(this, this);

    private ValueBinding<String> nameBinding = new NameBinding(this, this);

    public ItemFormModel(Localizer factory, List<Reference<DimensionInfo>> items, ItemCallback callback) {

        this.bundleFactory = factory;
        // The list is wrapped so that the selection binding on the next line can track a choice
        // within it.
        this.itemList = (ListBinding) new SimpleListBinding(items);
        this.selection = new ListSelectionBinding(this, itemList);
        this.callback = callback;
    }

    /**
     * Pass this data to the callback.
     */
    final void submit() {
        // Uses label, name and selected dimension as they are at the time of the call, so all
        // three are expected to be set.
        callback.itemCreated(toDimension(), buildMemberRef(), (Reference) itemList.getSelected());
    }

    private ElementKey toDimension() {
        return ElementKey.fromText(label);
    }

    private ReportNameFormatter buildMemberRef() {
        return ReportNameFormatter.of(bundleFactory.getLocale(), name);
    }

    ValueBinding<String> getLabelBinding() {
        return labelBinding;
    }

    ValueBinding<String> getNameBinding() {
        return nameBinding;
    }
}
