/*
 * Builds a horizontal toolbar from an injected set of items. When installed on a frame, it binds
 * each item's command through the shared KeyBindingRegistry. Building the toolbar and installing
 * the bindings are separate calls, and neither one triggers the other.
 */
package com.misalia.f.toolbar;

import java.awt.Component;
import java.util.Set;

import javax.inject.Inject;
import javax.swing.JFrame;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

import com.misalia.f.action.CommandItem;
import com.misalia.f.keybinding.KeyBindingRegistry;
import com.misalia.f.model.ModelObserver;

public class ToolBarBuilder implements ToolBarFactory {

    private final Set<ToolBarItem> items;
    private final KeyBindingRegistry binder;

    @Inject
    ToolBarBuilder(final Set<ToolBarItem> items, final KeyBindingRegistry binder) {
        this.items = items;
        this.binder = binder;
    }

    @Override
    public JToolBar createToolBar(final JFrame frame, final ModelObserver model) {
        JToolBar toolBar = new JToolBar(SwingConstants.HORIZONTAL);
        // Components are added in the iteration order of the injected set.
        for (final ToolBarItem item : items) {
            final Component component = item.createComponent(frame, model);
            // Every component is added disabled, whatever state its command is in.
            component.setEnabled(false);
            toolBar.add(component);
        }
        return toolBar;
    }

    @Override
    public void install(JFrame frame) {
        for (ToolBarItem item : items) {
            final CommandItem command = item.getCommand();
            // Items without a command still add a component but get no key bindings.
            if (command != null) {
                binder.bind(frame, command);
            }
        }
    }
}
