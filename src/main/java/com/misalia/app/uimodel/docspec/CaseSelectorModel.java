package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.spec.CaseEntry;
import com.misalia.app.common.spec.CaseList;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.ListDataSource;
import com.misalia.app.common.ui.ListMode;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ObservableValue;
import com.misalia.app.common.ui.OptionSelection;
import com.misalia.app.common.ui.OptionSource;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.ui.SelectionModel;
import com.misalia.base.model.descriptor.Descriptor;
import com.misalia.base.model.descriptor.DescriptorKey;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.util.collection.CollectionUtil;
import com.misalia.basis.util.collection.ItemList;
import com.misalia.basis.util.text.Strings;

import java.util.List;

/**
 * Case entry list and its selection.
 */
public final class CaseSelectorModel extends PropertyOwner {
    /** Option represents source document type. */
    static final LocalizedText
            SAME_FORM_OPTION =
            new LocalizedText(new String[][]{{"en", "(Same form)"},
                    {"ja", "(\u540c\u3058\u30d5\u30a9\u30fc\u30e0)"}});
    /** Label of the cases column. */
    public static final String CASES_LABEL = "Cases";
    /** Column names of the case table. */
    static final String[] DEFAULT_NAMES = {CASES_LABEL};
    /** Name for the current entry. */
    private final ObservableValue<String> nameProperty =
            new CaseNameProperty(this, this);
    /** Descriptors to choose from. */
    private final List<Descriptor> descriptors;
    /** List of entry. */
    private final ItemList<CaseEntry> entries;
    /** Select the source document type. */
    private final SelectionModel<Descriptor> selection;
    /** Case entry list model. */
    private final DataSource<CaseEntry> entryList;
    /** currently selected entry. */
    CaseEntry currentEntry;

    /**
     * Constructor.
     *
     * @param model model from which the entry and the selection will be
     *     created.
     * @param descriptors descriptors to select from.
     * @param p context of the model.
     */
    CaseSelectorModel(CaseList model,
                      List<Descriptor> descriptors,
                      ModelContext p) {
        super(p);
        // The entries and the table list both use model.getEntries(), so they work on the same
        // entries.
        entries = model.getEntries();
        this.descriptors = descriptors;
        // Selecting a row stores its entry as currentEntry through this callback, and the index is
        // ignored.
        entryList = new ListDataSource<>(this,
                model.getEntries(),
                ListMode.STANDARD,
                new CaseItemAdapter(this),
                (index, entry) -> currentEntry = entry);
        // With at least one entry, the first is selected here, so currentEntry is set before the
        // name and selection are used. With no entries, currentEntry stays null.
        if (entries.size() > 0) {
            entryList.select(CollectionUtil.first(entries));
        }
        // The descriptor options are registered as a data source before the selection is built on
        // them.
        OptionSource
                descriptorSource =
                new OptionSource(new DescriptorOptions(this, descriptors));
        addDataSource(descriptorSource);
        // CaseSelectedCondition decides when this selection applies: only while the model is
        // writable and an entry is current.
        selection =
                new OptionSelection(this,
                        descriptorSource,
                        new CaseSelectedCondition(this));
    }

    /**
     * Return the entryList. non null.
     *
     * @return the entryList
     */
    public DataSource<CaseEntry> getEntryList() {
        return entryList;
    }

    /**
     * Return the selection.
     *
     * @return the selection.
     */
    public SelectionModel<Descriptor> getSelection() {
        return selection;
    }

    /**
     * Return the current descriptor. nullable.
     *
     * @return descriptor.
     */
    Descriptor getCurrentDescriptor() {
        // Returns null when no entry is current. Otherwise the entry's key is looked up among the
        // descriptors given at construction.
        if (currentEntry == null) {
            return null;
        }
        return DescriptorKey.find(descriptors,
                (DescriptorKey) currentEntry.getDescriptorKey());
    }

    /**
     * Select the descriptor. It tolerate nullable descriptor.
     *
     * @param descriptor descriptor to be selected.
     */
    void selectDescriptor(Descriptor descriptor) {
        if (currentEntry == null) {
            return;
        }
        // Choosing the descriptor that is already current writes nothing and fires no change.
        if (Strings.equal(descriptor, getCurrentDescriptor())) {
            return;
        }
        // The key of the chosen descriptor is stored on the entry, then listeners are told.
        currentEntry.setDescriptorKey(DescriptorKey.of(descriptor));
        fireChanged();
    }

    /**
     * @return the nameProperty
     */
    public ObservableValue<String> getNameProperty() {
        return nameProperty;
    }
}
