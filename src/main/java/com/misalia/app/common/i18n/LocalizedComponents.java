package com.misalia.app.common.i18n;

import com.misalia.app.common.caption.CaptionBinder;

/**
 * Titles and labels from a caption bundle, as the dialogs bind them: a {@link CaptionBinder}.
 */
public class LocalizedComponents extends CaptionBinder {
}
