package com.misalia.app.common.model;

import com.misalia.framework.ui.binding.BindingNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the bindings of a model's views, so that the model's changes reach each of them.
 */
public class Binder implements BindingNode {

    private final List<BindingNode> bindings = new ArrayList<>();

    /** Adds a binding. */
    public void bind(BindingNode binding) {
        bindings.add(binding);
    }

    @Override
    public void addChild(BindingNode child) {
        bind(child);
    }

    @Override
    public void synchronize() {
        for (BindingNode binding : new ArrayList<>(bindings)) {
            binding.synchronize();
        }
    }
}
