/*
 * Keeps a minimum message severity under the key min_severity in a preferences node, and offers
 * one toggle model per Severity value plus a default toggle created with no severity. Reads always
 * go to the preferences store, so getSeverity, get and getValue each return what is stored at the
 * moment of the call. Severity.parse turns the stored text, or null when nothing is stored, into a
 * value. setSeverity writes the encoded value and fires a change so listeners refresh.
 */
package com.misalia.app.uimodel.severity;

import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.model.ToggleModel;
import com.misalia.basis.message.Severity;
import com.misalia.basis.util.lang.UrlEncoder;
import com.misalia.basis.util.lang.ValueSupplier;
import com.misalia.basis.util.prefs.Preferences;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Holds the minimum severity preference and one toggle model per severity.
 */
public class SeverityPreferences extends SettingsModel implements ValueSupplier<Severity> {
    private final Preferences preferences = Preferences.forNode("com/misalia/app");
    private final Map<Severity, ToggleModel> modelsBySeverity;
    /**
     * Built with a null severity; getNullSeverityFilter casts this same instance to
     * SeverityFilter.
     */
    private final ToggleModel defaultModel = new SeverityToggle(this, null);

    public SeverityPreferences(SettingsModel parent) {
        super(parent, null);
        // An EnumMap keeps the toggles in the enum's declaration order, and wrapping it
        // unmodifiable stops callers from adding or replacing toggles.
        Map <Severity, ToggleModel> result = new EnumMap<>(Severity.class);
        for (Severity severity : Severity.values())
            result.put(severity, new SeverityToggle(this, severity));
        this.modelsBySeverity = Collections.unmodifiableMap(result);
    }

    public Map<Severity, ToggleModel> getModelsBySeverity() {
        return modelsBySeverity;
    }

    public ToggleModel getDefaultModel() {
        return defaultModel;
    }

    /** The filter of each severity. */
    public Map<Severity, ToggleModel> getSeverityFilters() {
        return getModelsBySeverity();
    }

    /** The filter that shows messages of every severity (the {@link #getDefaultModel() default model}). */
    public com.misalia.app.common.severity.SeverityFilter getNullSeverityFilter() {
        return (com.misalia.app.common.severity.SeverityFilter) defaultModel;
    }

    /**
     * Returns the minimum severity stored in the preferences.
     */
    public Severity getSeverity() {
        return loadSeverity();
    }

    @Override
    public Severity get() {
        return getSeverity();
    }

    public Severity loadSeverity() {
        // Passes null to parse when no value is stored, so the result then depends on what
        // Severity.parse returns for null.
        return Severity.parse(preferences.get("min_severity", null));
    }

    private void setSeverity(Severity severity) {
        // Stored in encoded text form, which loadSeverity parses back on the next read.
        preferences.put("min_severity", UrlEncoder.encode(severity));
        fireChanged();
    }

    @Override
    public Object getValue() {
        return getSeverity();
    }
}
