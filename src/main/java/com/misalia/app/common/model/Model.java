package com.misalia.app.common.model;

import java.util.ArrayList;
import java.util.List;

import com.misalia.client.command.CommandBus;
import com.misalia.framework.ui.binding.BindingNode;
import com.misalia.framework.ui.i18n.MessageSource;

/**
 * A node of a client's model tree (the sections and their fields and forms): it knows its parent,
 * the container it is shown in and its captions, sends its requests through the tree's command
 * bus, and refreshes its children when it changes.
 */
public abstract class Model implements com.misalia.framework.base.model.Model {

    private final Model parent;
    private final Object container;
    /** The captions of the model's texts. */
    public final MessageSource messages;
    private final List<BindingNode> children = new ArrayList<>();
    private boolean disposed;

    protected Model(final Model parent, final Object container, final MessageSource messages) {
        this.parent = parent;
        this.container = container;
        this.messages = messages;
    }

    public final Model getParent() {
        return parent;
    }

    /** The container that the model is shown in. */
    public final Object getContainer() {
        return container;
    }

    /** The bus that the model's requests go to the server through: its parent's. */
    public CommandBus getRequestExecutor() {
        return parent == null ? null : parent.getRequestExecutor();
    }

    /** Whether the model may be edited: while its parent may. */
    public boolean isEditable() {
        return parent != null && parent.isEditable();
    }

    public final boolean isDisposed() {
        return disposed;
    }

    @Override
    public void addDependent(final BindingNode child) {
        children.add(child);
    }

    /** The children show the model's change. */
    @Override
    public void notifyChanged() {
        for (final BindingNode child : new ArrayList<>(children)) {
            child.refresh();
        }
    }

    /** The model leaves the tree; its children with it. */
    @Override
    public void detach() {
        disposed = true;
        for (final BindingNode child : new ArrayList<>(children)) {
            child.detach();
        }
    }
}
