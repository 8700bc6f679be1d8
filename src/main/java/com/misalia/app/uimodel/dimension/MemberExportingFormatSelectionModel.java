package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.dimension.ExportFormatVersion;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.model.ToggleModel;
import com.misalia.basis.util.prefs.Preferences;
import com.misalia.basis.util.lang.UrlEncoder;
import com.misalia.app.common.model.ValueSupplier;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public class MemberExportingFormatSelectionModel extends SettingsModel
		implements ValueSupplier<ExportFormatVersion> {
	/**
	 * Settings are stored in this preferences node under the key member_exporting_format_version.
	 */
	private final Preferences preferences = Preferences.forNode("com/misalia/app");

	/**
	 * Provides mappings for format versions to {@link VersionSwitch}
	 * instances. The map holds a switch for every version known at the time
	 * this model is created.
	 */
	private final Map<ExportFormatVersion, ToggleModel> switchesByVersion;

	/**
	 * @param parent
	 *            must not be null.
	 */
	public MemberExportingFormatSelectionModel(SettingsModel parent) {
		super(parent, null);
		// EnumMap keeps the switches in declaration order; every constant gets one switch, and the
		// map is read-only afterwards.
		Map<ExportFormatVersion, ToggleModel> ss = new EnumMap<ExportFormatVersion, ToggleModel>(
				ExportFormatVersion.class);
		for (ExportFormatVersion v : ExportFormatVersion.values()) {
			ss.put(v, this.new VersionSwitch(v));
		}
		switchesByVersion = Collections.unmodifiableMap(ss);
	}

	public Map<ExportFormatVersion, ToggleModel> getVersionSwitches() {
		return switchesByVersion;
	}

	@Override
	public ExportFormatVersion getValue() {
		return loadExportFormatVersion();
	}

	/**
	 * Falls back to DEFAULT both when nothing is stored and when the stored text does not parse.
	 */
	public ExportFormatVersion loadExportFormatVersion() {
		ExportFormatVersion defaultVersion = ExportFormatVersion.DEFAULT;
		ExportFormatVersion result = ExportFormatVersion
				.parse(this.preferences.get(
						"member_exporting_format_version", defaultVersion.toString()));
		if (result != null) {
			return result;
		} else {
			return defaultVersion;
		}
	}

	/**
	 * The export format version chosen, as a copy of the members reads it.
	 */
	public ExportFormatVersion getSelection() {
		return getValue();
	}

	private void saveExportFormatVersion(ExportFormatVersion version) {
		this.preferences.put("member_exporting_format_version", UrlEncoder
				.encode(version));
		// Listeners are notified after each save, so switches can re-read their selected state.
		fireChanged();
	}

	/**
	 * For each supported export format version the system provides an instance
	 * of this class in order to manipulate this version with the pattern's
	 * View.
	 *
	 */
	class VersionSwitch extends ToggleModel {
		final ExportFormatVersion version;

		/**
		 * @param version
		 *            must not be null
		 */
		private VersionSwitch(ExportFormatVersion version) {
			this.version = version;
		}

		@Override
		public boolean isSelected() {
			// The stored value is read on each call, and it is always one version, so exactly one
			// switch is selected.
			return version == MemberExportingFormatSelectionModel.this.getValue();
		}

		@Override
		public void setSelected(boolean b) {
			// Deselecting does nothing; a version stops being selected only when another one is
			// saved.
			if (b) {
				saveExportFormatVersion(version);
			}
		}

		@Override
		public boolean isEnabled() {
			return true;
		}
	}
}
