package com.misalia.app.common.ui;

import java.util.ArrayList;
import java.util.List;

import com.misalia.framework.ui.binding.BindingNode;

/**
 * A model's change notices for the nodes attached to it: the model registers it (as
 * {@link PropertyOwner#addChangeSupport}), and each change or refresh of the model reaches every
 * attached node.
 */
public class ChangeSupport implements BindingNode {

    private final List<BindingNode> dependents = new ArrayList<>();

    public ChangeSupport() {
    }

    @Override
    public void addDependent(BindingNode child) {
        dependents.add(child);
    }

    @Override
    public void synchronize() {
        for (BindingNode child : new ArrayList<>(dependents)) {
            child.update();
        }
    }

    @Override
    public void notifyChanged() {
        for (BindingNode child : new ArrayList<>(dependents)) {
            child.fireChanged();
        }
    }
}
