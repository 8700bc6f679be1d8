package com.misalia.app.common.ui;

import com.misalia.app.common.caption.CaptionBinder;

/**
 * The caption binder under the name that the Contributor's screens use: see {@link CaptionBinder}.
 */
public class LabelUtil extends CaptionBinder {

    protected LabelUtil() {
    }
}
