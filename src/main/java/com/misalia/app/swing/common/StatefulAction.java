/*
 * A command that, when performed, selects a fixed value and key in a shared SelectionState, and
 * shows as checked while that state holds the same pair. Its caption comes from a bundle key.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.ui.CheckableItem;
import com.misalia.app.uimodel.state.SelectionState;
import com.misalia.framework.ui.command.Command;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.lang.Equality;
import java.util.Locale;

public final class StatefulAction<S> implements Command, CheckableItem {
	public StatefulAction(CaptionBundle captions, String key, SelectionState<S> state, S value,
			Object info) {
		this.captions = captions;
		this.captionKey = key;
		this.state = state;
		this.value = value;
		this.key = info;
	}

	@Override
	public void perform() {
		state.select(value, key);
	}

	@Override
	public boolean isChecked() {
		// Calls equals on value, so value must not be null; the key is compared through
		// Equality.equal instead.
		return value.equals(state.getValue()) && Equality.equal(key, state.getKey());
	}

	@Override
	public final String getText(Locale loc) {
		return captions.getString(captionKey);
	}

	private final CaptionBundle captions;
	private final String captionKey;
	private final SelectionState<S> state;
	private final S value;
	private final Object key;
}
