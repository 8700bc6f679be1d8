/*
 * Keeps the minimum result status as text in a preference store under the key min_severity and
 * shows it as boolean bindings: one per ResultStatus plus a default one. Each binding reads the
 * stored value on every get and compares it with its own status. Setting a binding true writes its
 * status and fires a change, so the bindings act like a radio group over one stored value. When OK
 * is stored, both the default binding and the OK binding are true. Severity styles are built from
 * these bindings, and the supplier get returns the stored status.
 */
package com.misalia.app.uimodel.severity;

import com.misalia.basis.message.ResultStatus;
import com.misalia.basis.message.Severity;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.basis.util.codec.Supplier;
import com.misalia.basis.util.prefs.PreferenceStore;
import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.severity.SeverityStyle;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public class MinSeverityPreference extends PropertyOwner implements Supplier<ResultStatus> {
	private final PreferenceStore settings = PreferenceStore.forPath("com/misalia/app");
	private final Map<ResultStatus, BooleanBinding> viewsBySeverity;
	/**
	 * With a null severity this binding is true while the stored status is OK.
	 */
	private final BooleanBinding defaultView = new SeverityBinding(this, null);
	
	public MinSeverityPreference(PropertyOwner owner) {
		super(owner, null);
		// EnumMap keeps the bindings in ResultStatus declaration order; the map is wrapped as
		// unmodifiable so that callers cannot add or replace bindings.
		Map<ResultStatus, BooleanBinding> views = new EnumMap<ResultStatus, BooleanBinding>(ResultStatus.class);
		for (final ResultStatus severity : ResultStatus.values()) {			
			views.put(severity, new SeverityBinding(this, severity));
		}
		viewsBySeverity = Collections.unmodifiableMap(views);
	}
	
	public Map<ResultStatus, BooleanBinding> getViewsBySeverity() {
		return viewsBySeverity;
	}
	
	public BooleanBinding getDefaultView() {
		return defaultView;
	}

	/** The flag of each severity (the severity menus): that of its status. */
	public Map<Severity, SeverityStyle> getStyles() {
		// A new map is built on each call, but its styles come from the shared bindings.
		Map<Severity, SeverityStyle> styles = new EnumMap<Severity, SeverityStyle>(Severity.class);
		for (final Severity severity : Severity.values()) {
			styles.put(severity, SeverityStyle.of(viewsBySeverity.get(ResultStatus.of(severity))));
		}
		return styles;
	}

	/** The flag of the messages with no severity: the default view. */
	public SeverityStyle getNoSeverityStyle() {
		return SeverityStyle.of(defaultView);
	}
	
	public ResultStatus getMinSeverity() {
		return readMinSeverity();
	}
	
	private void setMinSeverity(ResultStatus severity) {
		settings.put("min_severity", TextUtil.toText(severity));
		// The change fires only after the put, so listeners that call readMinSeverity see the new
		// value.
		fireChanged();
	}
		
	public ResultStatus readMinSeverity() {
		// With nothing stored, parse gets null.
		return ResultStatus.parse(settings.get("min_severity", null));
	}

	@Override
    public ResultStatus get() {
		return getMinSeverity();
	}
	
	/** Binding that is true while its severity is the minimum one; a null severity stands for the default view. */
	private static class SeverityBinding extends BooleanProperty {
		private final MinSeverityPreference owner;
		private final ResultStatus severity;
		
		SeverityBinding(MinSeverityPreference owner, ResultStatus severity) {
			super(owner);
			this.owner = owner;
			this.severity = severity;
		}
		
        @Override
        public boolean get() {
	        return get(null);
        }
		
		public Boolean get(Object dflt) {
			ResultStatus expected = severity == null ? ResultStatus.OK : severity;
			// A null dflt compares the stored status; any other dflt falls back to get(), which
			// passes null, so the argument picks the path but never changes the result.
			return dflt == null ? (owner.readMinSeverity() == expected) : get();
		}
		
		@Override
        public void set(boolean value) {
			if (severity == null) {
				// Unchecking the default view stores INFO, and checking it stores OK.
				owner.setMinSeverity(value ? ResultStatus.OK : ResultStatus.INFO);
			}
			else if (value) {
				owner.setMinSeverity(severity);
			}
        }
	}
	
}
