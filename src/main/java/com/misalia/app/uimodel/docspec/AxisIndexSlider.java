/*
 * Integer range binding for the index in a ContainerModel's settings, from 0 up to
 * Integer.MAX_VALUE in steps of 1; each write goes to the settings and then fires a change on the
 * owner.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.binding.IntRangeBinding;

final class AxisIndexSlider implements IntRangeBinding {
    final ContainerModel owner;

    AxisIndexSlider(ContainerModel cvm) {
        owner = cvm;
    }

    /**
     *
     * @inheritDoc
     */
    public int getMinimum() {
        return 0;
    }

    /**
     *
     * @inheritDoc
     */
    public int getMaximum() {
        return Integer.MAX_VALUE;
    }

    /**
     *
     * @inheritDoc
     */
    public int getCurrent() {
        return owner.settings.getIndex();
    }

    /**
     *
     * @inheritDoc
     */
    public void setCurrent(int amount) {
        owner.settings.setIndex(amount);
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
        // The slider can be moved only while the owner is writable and the first flag is on; the
        // count slider checks the second flag instead.
        return owner.isWritable() && owner.settings.isFirstFlag();
    }
}
