package com.misalia.app.common.i18n;

import com.misalia.app.common.caption.CaptionBinder;

/**
 * The static binders of captions to components of {@link CaptionBinder} that the export and
 * dimension settings panels call ({@code applyCaption}, {@code createLabel}).
 */
public class CaptionHelper extends CaptionBinder {

    protected CaptionHelper() {
    }
}
