/*
 * Adapts an ActionSource to a Swing action through a weak reference, so the action map entry does
 * not keep the action reachable. Both the enabled state and execution defer to the action's
 * canExecute. Once the action has been collected, either method removes its own entry from the
 * action map and does nothing more.
 */
package com.misalia.app.common.mlgadgets;

import java.awt.event.ActionEvent;
import java.lang.ref.WeakReference;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;

import com.misalia.framework.ui.action.ActionSource;

class WeakActionAdapter extends AbstractAction {

    private final ActionMap actionMap;
    private final Object key;
    private final WeakReference<ActionSource> targetRef;

    WeakActionAdapter(ActionMap actionMap, Object key, ActionSource actionSource) {
        this.actionMap = actionMap;
        this.key = key;
        this.targetRef = new WeakReference<ActionSource>(actionSource);
    }

    @Override
    public boolean isEnabled() {
        ActionSource localRef = targetRef.get();
        if (localRef == null) {
            actionMap.remove(key);
            return false;
        }
        return localRef.canExecute();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ActionSource localRef = targetRef.get();
        if (localRef == null) {
            actionMap.remove(key);
        } else if (localRef.canExecute()) {
            localRef.execute();
        }
    }
}
