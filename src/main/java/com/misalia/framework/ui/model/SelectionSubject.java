package com.misalia.framework.ui.model;

import com.misalia.framework.ui.binding.BindingNode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What a panel's observers are told through when the panel's content is to be shown anew: each
 * change is handed to every node and observer added to it.
 */
public final class SelectionSubject implements MenuHost {

    private final List<BindingNode> dependents = new CopyOnWriteArrayList<>();

    @Override
    public void addDependent(BindingNode child) {
        dependents.add(child);
    }

    @Override
    public void notifyChanged() {
        for (BindingNode node : dependents) {
            node.synchronize();
        }
    }
}
