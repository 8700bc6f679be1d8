/*
 * Keeps the chosen look and feel in a preference under the key laf and offers one option model per
 * LookAndFeelType. The selection is never cached: every read parses the stored preference, falling
 * back to PLASTIC when nothing is stored or parse yields null. Selecting an option goes through
 * apply, which saves the choice and notifies the context.
 */
package com.misalia.app.uimodel.laf;

import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.binding.OptionModel;
import com.misalia.app.swing.laf.LookAndFeelType;
import com.misalia.core.task.NotificationException;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.basis.util.lang.ValueSource;
import com.misalia.basis.util.prefs.PreferenceStore;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import javax.swing.JFrame;

public class LookAndFeelManager
implements ValueSource<LookAndFeelType>
{

	/**
	 * Static, so every manager and the static loadSaved read the same stored value.
	 */
	private static final PreferenceStore prefs = PreferenceStore.forNode("com/misalia/app");
	private final JFrame frame;
	private final PropertyOwner context;
	private final Map<LookAndFeelType, OptionModel> managers;

	public LookAndFeelManager(final JFrame frame_, final PropertyOwner context_) {
		super();
		frame = frame_;
		context = context_;
		final Map<LookAndFeelType, OptionModel> map =
					new EnumMap<LookAndFeelType, OptionModel>(LookAndFeelType.class);
		for (final LookAndFeelType laf : LookAndFeelType.values()) {
			map.put(laf, new LookAndFeelOption(this, laf));
		}
		// Fixed at construction, with one entry per enum constant in declaration order.
		managers = Collections.unmodifiableMap(map);
	}

	public Map<LookAndFeelType, OptionModel> getManagers() {
		return managers;
	}

	public LookAndFeelType getSelected() {
		return loadSaved();
	}

	public static LookAndFeelType loadSaved() {
		final LookAndFeelType defau;
		defau = LookAndFeelType.PLASTIC;
		final LookAndFeelType saved =
					LookAndFeelType.parse(
							prefs.get(
									"laf",
									defau.toString()
							)
					);
		if (saved != null) {
			return saved;
		}
		return defau;
	}

	/**
	 * Saves the new value and notifies the context, then always throws NotificationException
	 * carrying a bundle message with the type's display name, so no call returns normally even
	 * though the value is already stored.
	 */
	final void apply(final LookAndFeelType laf_) {
		prefs.put("laf",
				TextUtil.asText(laf_));
		context.fireChanged();

		throw new NotificationException(Messages.BUNDLE.format(
				"001",
				new Object[] {laf_.getDisplayName()}));
	}

	@Override
	public Object getValue() {
		return getSelected();
	}

}
