/*
 * Holds the state of the value edit dialog: the typed title and name, a selection over the title
 * options and, when values were supplied, a selection over those values. The title and name
 * properties write into package-visible fields that the dialog binds to and the submit action
 * checks. On submit, the handler receives the title as a key, a location built from the context
 * base and the name, and both current selections.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.binding.DelegatingSelection;
import com.misalia.app.common.ui.ListSelection;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.model.SelectableList;
import com.misalia.app.common.binding.SelectionRows;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.core.data.FileLocation;
import com.misalia.basis.core.Localizable;
import com.misalia.basis.core.data.LocalizedValue;
import com.misalia.basis.core.data.TitleKey;
import com.misalia.basis.util.convert.ListFormatters;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Model of the value edit dialog. Optionally, a value may be picked from a second list.
 */
class FormModel extends SettingsModel {

    private final LocaleContext context;
    final SelectableList<LocalizedValue<? extends Localizable>> titleSelection;
    final RowSource<LocalizedValue<? extends Localizable>> titleOptions;

    final SelectableList<Object> nameSelection;
    final RowSource<Object> nameOptions;

    final boolean hasFilter;

    private final SelectionHandler handler;

    /**
     * Both start as null, and the submit action refuses to run while either is still null.
     */
    String title;
    String name;

    private final ValueSource<String> titleProperty = new TitleProperty(this, this);
    private final ValueSource<String> nameProperty = new NameProperty(this, this);

    @SuppressWarnings("unchecked")
    FormModel(LocaleContext context, List<LocalizedValue<? extends Localizable>> owners,
        List values, Set allowedValues, SelectionHandler handler) {

        this.context = context;
        // A null value list is replaced by an empty one, so the selection and formatter always
        // receive a list; hasFilter still records that the list was null.
        List nameOptions1 = values == null ? Collections.emptyList() : values;
        // The validator watches picks in this list and clears the title selection when a pick is
        // null or not in allowedValues.
        nameSelection = new DelegatingSelection(new ListSelection(
            this, nameOptions1, ListFormatters.forList(nameOptions1), new SelectionValidator(this, allowedValues)));
        nameOptions = new SelectionRows(this, nameSelection);
        titleSelection = new DelegatingSelection(new ListSelection<>(owners));
        // The title rows depend on a condition that requires the model to be active and, when
        // values were given, an allowed value to be picked.
        titleOptions = new SelectionRows(this, titleSelection, new RequiredSelectionCondition(this,
                values, allowedValues));

        // True only when a value list was passed; the dialog adds the second combo box only in
        // that case.
        hasFilter = values != null;
        this.handler = handler;
    }

    final void submit() {
        handler.handle(createTitleKey(), createFileLocation(), titleSelection.getSelected(),
                nameSelection.getSelected());
    }

    private TitleKey createTitleKey() {
        return TitleKey.of(title);
    }

    private FileLocation createFileLocation() {
        return FileLocation.create(context.getBase(), name);
    }

    ValueSource<String> getTitleProperty() {
        return titleProperty;
    }

    ValueSource<String> getNameProperty() {
        return nameProperty;
    }
}
