package com.misalia.app.common.label;

import com.misalia.app.common.caption.CaptionBinder;

/**
 * The caption binder under the name that the Manager's screens use: see {@link CaptionBinder}.
 */
public class LabelBinder extends CaptionBinder {

    protected LabelBinder() {
    }
}
