package com.misalia.app.common.ui;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.list.UiModel;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * The base of a screen's models: a {@link UiModel} that owns the values, sources and sub-models
 * that its screen binds. A model is editable while its context holds; when its scope gives another
 * object, the model takes it in {@link #applyState(Object)} and tells its dependents.
 */
public abstract class PropertyOwner extends UiModel implements Binding, com.misalia.app.common.action.ModelStatus {


    protected PropertyOwner() {
        super();
    }

    protected PropertyOwner(ModelContext context) {
        super(context);
    }

    protected PropertyOwner(PropertyOwner parent) {
        super(parent);
    }

    protected PropertyOwner(PropertyOwner parent, ModelScope scope) {
        super(parent, scope);
    }

    protected PropertyOwner(PropertyOwner parent, ModelContext context, ModelScope scope) {
        super(parent, null == context ? (null == parent ? Condition.TRUE : parent.getContext()) : context, scope);
    }

    /** The condition under which this model may be edited. */
    @Override
    public ModelContext getContext() {
        Condition context = super.getContext();
        return context instanceof ModelContext ? (ModelContext) context : ModelContext.of(context);
    }

    /** The condition under which this model may be edited, which its sub-models take. */
    public ModelContext getModelContext() {
        return getContext();
    }

    /** Marks this model and its parents changed and tells the dependents. */
    public void markModified() {
        markDirty();
    }

    /** Whether this model holds changes not yet saved. */
    public boolean isModified() {
        return isDirty();
    }

    public boolean hasChanges() {
        return isModified();
    }

    /** Registers a value, source or sub-model of this model, so that this model's changes reach it. */
    protected void register(BindingNode child) {
        addDependent(child);
    }

    /** Registers a holder of sub-models, so that this model's changes reach it (= register). */
    protected void track(BindingNode holder) {
        register(holder);
    }

    /** Registers a page of this model's document, as {@link #register} does where the page is a model. */
    protected void registerTask(com.misalia.app.common.table.DataTable task) {
        if (task instanceof BindingNode) {
            register((BindingNode) task);
        }
    }

    /** Registers a holder of this model's sub-models (a {@link LazyHolder}), as {@link #register} does. */
    protected void addNotifier(BindingNode holder) {
        register(holder);
    }

    /** Registers the model's {@link ChangeSupport}, as {@link #register} does. */
    protected void addChangeSupport(ChangeSupport support) {
        register(support);
    }

    @Override
    protected void onTargetChanged(Object target) {
        applyState(target);
    }

    /** Takes the object that the scope gives now (by default the model's {@link #onModelLoaded(Object)}). */
    protected void applyState(Object state) {
        onModelLoaded(state);
    }

    /** Takes the object that the scope gives now: the screens' name of {@link #applyState(Object)}. */
    protected void onModelLoaded(Object state) {
        setDataSource(state);
    }

    /** Takes the object that the scope gives now: the form gadgets' name of {@link #applyState(Object)}. */
    protected void setDataSource(Object source) {
    }

    /** Loads this model again from its scope, telling the dependents only if notify (= reloadTarget). */
    public void onModelLoaded(boolean notify) {
        reloadTarget(notify);
    }

    /** Loads this model again from its scope, as {@link #onModelLoaded(boolean)} does (the run pages' name). */
    public void reset(boolean notify) {
        reloadTarget(notify);
    }

    /**
     * Whether the model is in use now: not disabled, and its context holds. Unlike
     * {@link #isEditable()}, a subclass's own editing rules do not enter it.
     */
    public boolean isEnabled() {
        return !isDisabled() && getContext().evaluate();
    }

    /** Loads this model again from its key (its scope), as {@link #onModelLoaded(boolean)} does. */
    public void onKeyChanged(boolean notify) {
        reloadTarget(notify);
    }

    /** The context that decides whether this model may be edited (its model context). */
    public ModelContext getAccessContext() {
        return getContext();
    }

    /** The object that this model's scope gives now (what the model edits), or null. */
    public Object getSubject() {
        return getTargetValue();
    }

    /** Whether this model may be edited now ({@link #isEditable()}). */
    public boolean isWritable() {
        return isEditable();
    }

    /** Whether the model is busy (disabled while a task runs). */
    public boolean isBusy() {
        return isDisabled();
    }

    /** Whether nothing that changes this model's settings may run now: while it is busy. */
    public boolean isLocked() {
        return isBusy();
    }

    /** Tells this model, its parents and its dependents that it changed, to be read again. */
    public void fireRefresh() {
        notifyChanged();
    }

    /** Marks the model changed (or, after a load or save, unchanged) and tells its dependents. */
    public void notifyChanged(boolean dirty) {
        setDirty(dirty);
        notifyChanged();
    }

    /** Tells this model's views and listeners that its data changed. */
    public void fireDataChanged() {
        fireChanged();
    }

    /** Registers a view that is told of each change of this model (and once now). */
    public final void addBindingListener(BindingListener listener) {
        addModelListener(listener);
    }

    /** The condition under which this model may be edited, with its level (its model context). */
    public com.misalia.app.common.model.Editability getEditability() {
        ModelContext context = getContext();
        return context instanceof com.misalia.app.common.model.Editability
                ? (com.misalia.app.common.model.Editability) context
                : com.misalia.app.common.model.Editability.of(context);
    }

    /** Whether the user may edit what this model shows now (the {@link AccessGate} meaning). */
    public boolean isOpen() {
        return isEditable();
    }

    /** Whether this model may be edited, read each time it is asked (the form designer's actions). */
    public java.util.function.Supplier<Boolean> editable() {
        return this::isEditable;
    }

    /** Registers a sub-model of this model ({@link #addChildModel}). */
    public void add(BindingNode model) {
        addChild(model);
    }

    /** Registers a sub-model (a cache of the models it makes), so that this model's changes reach it (= addChild). */
    public void addChildModel(BindingNode model) {
        addChild(model);
    }
}
