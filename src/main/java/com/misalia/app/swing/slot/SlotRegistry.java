package com.misalia.app.swing.slot;

import com.misalia.app.common.panel.PanelSlot;
import com.misalia.basis.util.veto.VetoListener;

/**
 * The slots of a window's panels that follow its model (the browser's listener set): a registered
 * slot may veto a change of the model, and shows the page that fits once it is made. Slots are held
 * only as long as their panels hold them.
 */
public interface SlotRegistry {

    void addListener(VetoListener item);

    void removeListener(VetoListener item);

    /** Lets the slot follow the model. */
    default void register(PanelSlot slot) {
        addListener(slot);
    }

    /** The slot stops following the model and lets go of its page. */
    default void unregister(PanelSlot slot) {
        removeListener(slot);
    }
}
