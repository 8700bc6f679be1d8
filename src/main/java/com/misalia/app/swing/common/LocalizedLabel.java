/*
 * Wraps a ViewItem with a caption bundle and a key so that it can serve as LocalizedText, with its
 * text coming from the bundle.
 */
package com.misalia.app.swing.common;

import java.util.Locale;

import com.misalia.app.uimodel.state.ViewHolder;
import com.misalia.basis.message.LocalizedText;
import com.misalia.framework.ui.caption.CaptionBundle;

/**
 * 保持する{@link CaptionBundle}から，キーに対応するラベルを提供する。<br>
 * 引数のロケールにかかわらず，バンドルの言語のラベルを返す。
 */
public class LocalizedLabel<S> extends ViewItem<S> implements LocalizedText {

	private final CaptionBundle resourceBundle;

	private final String labelKey;

	public LocalizedLabel(final ViewHolder<S> viewHolder,
			final S target,
			final Object extraInfo,
			final CaptionBundle resourceBundle,
			final String labelKey) {
		super(viewHolder, target, extraInfo);
		this.resourceBundle = resourceBundle;
		this.labelKey = labelKey;
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public final String getText(final Locale locale) {
		// Looks the key up on each call rather than caching the caption at construction. What a
		// missing key yields is left to CaptionBundle.
		return resourceBundle.getCaption(labelKey);
	}

}
