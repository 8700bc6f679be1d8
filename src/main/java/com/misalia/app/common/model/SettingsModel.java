package com.misalia.app.common.model;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.common.ui.PropertyOwner;

/**
 * The base of the settings and editor models of the Contributor and Browser screens (a {@link PropertyOwner}).
 * It is a {@link UiModel}, which the settings' bindings take as their owner.
 */
public abstract class SettingsModel extends com.misalia.app.common.binding.BaseModel implements com.misalia.framework.base.model.Model {

    protected SettingsModel() {
        super();
    }

    protected SettingsModel(ModelContext context) {
        super(context);
    }

    /** Settings with no parent, whose editing follows the condition (the source they are read from). */
    protected SettingsModel(Condition context) {
        this(null, context, null);
    }

    protected SettingsModel(PropertyOwner parent) {
        super(parent);
    }

    protected SettingsModel(PropertyOwner parent, ModelScope scope) {
        super(parent, scope);
    }

    protected SettingsModel(PropertyOwner parent, ModelContext context, ModelScope scope) {
        super(parent, context, scope);
    }

    /** Settings whose editing follows the given condition (an access context). */
    protected SettingsModel(PropertyOwner parent, Condition context, ModelScope scope) {
        super(parent, null == context || context instanceof ModelContext ? (ModelContext) context
                : ModelContext.of(context), scope);
    }

    /** An edit was made in the settings' view: they are changed, and the views are told. */
    public void notifyEdited() {
        setModified(true);
        fireChanged();
    }

    /** Whether the settings' view is shown: while the settings are active. */
    public boolean isDisplayed() {
        return isActive();
    }

    /** Whether the settings' view is shown ({@link #isDisplayed()}), as the expression editor asks it. */
    public boolean isVisible() {
        return isDisplayed();
    }

    /** The mode that the model's pattern views follow: the context that its editing follows. */
    public ViewMode getViewMode() {
        return getContext();
    }

    /** Whether the settings may be changed now. */
    public boolean canEdit() {
        return isEditable();
    }

    @Override
    protected void applyState(Object state) {
        loadDocument(state);
    }

    /** Takes the object that the scope gives now (the document these settings are read from). */
    protected void loadDocument(Object document) {
        onValueChanged(document);
    }

    /** The object that the scope gives changed to the value (by default, through {@link #loadDocument(Object)}). */
    protected void onValueChanged(Object value) {
        selectionChanged(value);
    }

    /** The object that the scope gives changed, as the pages override it ({@link #onValueChanged(Object)}); nothing by default. */
    protected void selectionChanged(Object selection) {
    }

    /** Registers the selection model of a list that this model holds, so that its changes reach it (= addChild). */
    protected void addSelectionModel(com.misalia.framework.ui.binding.BindingNode model) {
        addChild(model);
    }

    /** Whether the settings are changing now: while a request of theirs runs ({@link #isBusy()}). */
    public boolean isChanging() {
        return isBusy();
    }

    /** Whether the settings may act now (the page models): while they may be edited. */
    public boolean isFinished() {
        return isEditable();
    }

    /** Whether the settings may be edited now ({@link #isEditingEnabled()}), as the page models ask it. */
    public boolean isEditEnabled() {
        return isEditingEnabled();
    }

    /** Tells the views that the settings changed ({@link #fireChanged()}), for the page models. */
    public void fireChange() {
        fireChanged();
    }

    /** The rule under which the settings may be edited, as the pages' sub-models take it. */
    public EnablementRule getEnablementRule() {
        return getCondition();
    }

    /** The values that the settings edit: the object that their scope gives (getSubject). */
    public Object getValues() {
        return getSubject();
    }

    /** Reads the settings' document again and tells the views. */
    public void reload() {
        loadDocument(getSubject());
        fireChanged();
    }

    /** The context that the settings' sub-models are made in (the Contributor's editors' name): {@link #getCondition()}. */
    public com.misalia.app.common.binding.Condition getEnvironment() {
        return getCondition();
    }

    /** The condition that the settings' editing follows, as the sub-models take it. */
    public com.misalia.app.common.binding.Condition getCondition() {
        Condition context = getContext();
        return context instanceof com.misalia.app.common.binding.Condition
                ? (com.misalia.app.common.binding.Condition) context
                : com.misalia.app.common.binding.Condition.from(context);
    }

    /** Whether the settings may be edited now ({@link #isEditable()}). */
    public boolean isEditingEnabled() {
        return isEditable();
    }

    /** Whether the settings are active, so that the conditions made from them hold ({@link #isEditable()}). */
    public boolean isActive() {
        return isEditable();
    }

    /** Marks the settings changed or unchanged ({@link #setModified(boolean)}). */
    public void setChanged(boolean changed) {
        setModified(changed);
    }

    /** Registers a sub-model, so that this model's changes reach it (= addChild). */
    public void registerModel(com.misalia.framework.ui.binding.BindingNode model) {
        addChild(model);
    }

    /** Registers a cache of sub-models, so that this model's changes reach them (= addChild). */
    protected void addCache(ModelCache cache) {
        addChild(cache);
    }

    /** Registers the model of a view that this model shows, so that its changes reach it (= addChild). */
    protected void registerView(com.misalia.framework.ui.binding.BindingNode view) {
        if (view != null) {
            addChild(view);
        }
    }

    /** Unregisters the model of a view that is no longer shown; null is none. */
    protected void unregisterView(com.misalia.framework.ui.binding.BindingNode view) {
        if (view != null) {
            removeListener(view);
        }
    }

    /** Whether the model may be used now: while it is not busy. */
    public boolean isReady() {
        return !isBusy();
    }

    /** Registers the binder of this model's views, so that this model's changes reach them (= addChild). */
    protected void registerBinder(Binder binder) {
        addChild(binder);
    }

    /** Registers a list model made for this model, so that this model's changes reach it (= addChild). */
    protected void registerListModel(com.misalia.framework.ui.binding.BindingNode model) {
        addChild(model);
    }

    /** The key that this model follows: the scope that it was made with, as a {@link ValueHolder}. */
    @SuppressWarnings("unchecked")
    public ValueHolder<Object> getKeyHolder() {
        return (ValueHolder<Object>) getTargetSpecifier();
    }

    /** Tells the views to read the model again ({@link #fireChanged()}). */
    public void updateView() {
        fireChanged();
    }

    /** Tells the views that the settings changed ({@link #fireChanged()}). */
    public void fireStateChanged() {
        fireChanged();
    }

    /** The bus that the settings' requests go to ({@link #getExecutor()}). */
    public com.misalia.client.command.CommandExecutor getService() {
        return getExecutor();
    }

    /** Whether the settings hold changes that are not saved ({@link #isModified()}). */
    public boolean hasUnsavedChanges() {
        return isModified();
    }

    /** The model's selection changed: its views are told as of any change. */
    protected void fireSelectionChanged() {
        fireChanged();
    }

    /** Whether the model's actions may run now: while it may be edited. */
    public boolean isAllowed() {
        return canEdit();
    }

    /** Whether the model may be changed now ({@link #canEdit()}). */
    public boolean canModify() {
        return canEdit();
    }


    /** The bus that the model's requests go to, as the editors take it; null without one. */
    public com.misalia.client.session.TaskFactory getTaskFactory() {
        final Object service = getService();
        return service instanceof com.misalia.client.session.TaskFactory ? (com.misalia.client.session.TaskFactory) service : null;
    }

    /** Registers a cache of the models that this model's factories make ({@link #addCache(ModelCache)}). */
    protected void registerCache(ModelCache cache) {
        addCache(cache);
    }

    /** Whether the settings may only be looked at: while they may not be edited. */
    public boolean isReadOnly() {
        return !canEdit();
    }
}
