package com.misalia.app.common.i18n;

import com.misalia.app.common.caption.CaptionBinder;

/**
 * Titles and labels from a caption bundle, under the name that 006's dialogs use for
 * {@link CaptionBinder}.
 */
public class LocalizedComponents extends CaptionBinder {
}
