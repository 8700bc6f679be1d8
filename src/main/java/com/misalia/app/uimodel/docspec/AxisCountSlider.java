/*
 * Integer range binding for a slider that edits the count in a ContainerModel's settings, from
 * Limits.MIN_COUNT up to 4 in steps of 1.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.config.Limits;
import com.misalia.app.common.binding.IntRangeBinding;

final class AxisCountSlider implements IntRangeBinding {
    final ContainerModel owner;

    AxisCountSlider(ContainerModel cvm) {
        owner = cvm;
    }

    /**
     *
     * @inheritDoc
     */
    public int getMinimum() {
        return Limits.MIN_COUNT;
    }

    /**
     *
     * @inheritDoc
     */
    public int getMaximum() {
        return 4;
    }

    /**
     *
     * @inheritDoc
     */
    public int getCurrent() {
        return owner.settings.getCount();
    }

    /**
     *
     * @inheritDoc
     */
    public void setCurrent(int amount) {
        owner.settings.setCount(amount);
        // The change fires after the write, so listeners read the new count.
        owner.fireChanged();
    }

    /**
     *
     * @inheritDoc
     */
    public int getStepSize() {
        return 1;
    }

    /**
     *
     * @inheritDoc
     */
    public boolean isAdjustable() {
        // The slider can be moved only while the owner is writable and the second flag is on.
        return owner.isWritable() && owner.settings.isSecondFlag();
    }
}
