/*
 * Forwards change notifications to a binding node held only through a weak reference, so
 * registering this listener does not keep the node reachable.
 */
package com.misalia.app.common.binding;

import java.lang.ref.WeakReference;

import com.misalia.basis.localization.source.ChangeListener2;
import com.misalia.framework.ui.binding.BindingNode;

class WeakRefreshListener implements ChangeListener2 {
    private WeakReference<BindingNode> ref;

    public WeakRefreshListener(BindingNode bindingNode) {
        this.ref = new WeakReference<BindingNode>(bindingNode);
    }

    @Override
    public void notifyChanged() {
        refresh();
    }

    private void refresh() {
        BindingNode node = this.ref.get();
        if(node == null) return;
        node.refresh();
    }

    /**
     * Turns false once the node has been garbage-collected; from then on notifications do nothing.
     */
    @Override
    public boolean isAlive() {
        return this.ref.get() != null;
    }
}
