/*
 * Holds the permission types of the design that its scope gives, loaded through the presenter's
 * command bus. entries works as a cache: null means not loaded, getEntries fills it through
 * setModel from the current subject, reload clears it, and the selector overwrites it with a
 * select command's result. List bindings come from a lazily held PermissionProvider. createEntry
 * builds an already loaded PermissionEditor for one type of the design that setModel last stored.
 */
package com.misalia.app.uimodel.permission;

import com.misalia.app.command.design.access.LoadAccessPermissionTypesCommand;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.LazyHolder;
import com.misalia.app.common.model.ListProperty;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.ui.SelectionAction;
import com.misalia.app.model.design.access.AccessPermissionType;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.uimodel.files.DesignPresenter;
import com.misalia.basis.label.LabeledValue;
import com.misalia.client.command.CommandBus;

import java.util.Collections;
import java.util.List;

public final class PermissionTableModel extends PropertyOwner {

    /**
     * Package-visible so the selector can raise view events on it.
     */
    final DesignPresenter presenter;

    /**
     * Registered with this owner in the constructor, and asked for the list property with
     * modelProvider as factory.
     */
    private final LazyHolder changeHolder = new LazyHolder();

    private final BindingFactory modelProvider = new PermissionProvider(this);

    private final PermissionSelector selectionAction = new PermissionSelector(this);

    private RecordRepository permissionType;

    /**
     * null means not yet loaded; getEntries fills it on demand.
     */
    List<LabeledValue<AccessPermissionType>> entries;

    public PermissionTableModel(
            DesignPresenter presenter, ModelContext context, ModelScope scope) {

        super(presenter, context, scope);

        this.presenter = presenter;

        this.register(this.changeHolder);
    }

    /** Follows the scope's application from now on (its factory initializes the model). */
    public void initialize() {
        // Calls synchronize, which ties the model to its scope.
        synchronize();
    }

    public ListProperty getSelectionAccess() {

        return (ListProperty) this.changeHolder.get(this.modelProvider);
    }

    public PermissionEditor createEntry(AccessPermissionType entry) {

        // Uses the design stored by the last setModel; it is still null if no list has been loaded
        // yet.
        PermissionEditor item = new PermissionEditor(
                this.getCommandBus(), this, this.permissionType, entry);

        // Loaded before it is returned, so the caller gets an editor whose current is set.
        item.update();

        return item;
    }

    public SelectionAction getSelectionAction() {

        return this.selectionAction;
    }

    protected void setModel(Object model) {

        this.permissionType = (RecordRepository) model;

        // In both branches entries ends up non-null, so getEntries loads at most once until reload
        // clears it again.
        if (this.presenter.isAvailable()) {

            this.entries = this.getCommandBus().execute(
                    new LoadAccessPermissionTypesCommand(this.permissionType)).getResult();

        } else {

            // Without an available presenter no command is run; the list is empty and immutable.
            this.entries = Collections.emptyList();
        }
    }

    final List<LabeledValue<AccessPermissionType>> getEntries() {

        // Loaded lazily from the current model on first access.
        if (this.entries == null) {

            // Also stores the design in permissionType, which later createEntry calls use.
            this.setModel(this.getModel());
        }

        return this.entries;
    }

    /** The command bus of the presenter (the application model) that this model belongs to. */
    CommandBus getCommandBus() {
        return this.presenter.getCommandBus();
    }

    /** The application design that this model's scope gives now. */
    Object getModel() {
        return this.getSubject();
    }

    /** Lists the permission types again when next asked, and tells the dependents. */
    void reload() {
        // The command is deferred to the next getEntries, so a reload that is never read costs
        // nothing.
        this.entries = null;
        this.fireChanged();
    }
}
