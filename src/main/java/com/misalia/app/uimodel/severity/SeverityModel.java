/*
 * Offers one option per Severity value plus a default option with no severity. All of them are
 * backed by a "min_severity" preference rather than a field. Every read parses the stored text
 * again, so the options and currentValue see each change made through saveSeverity, which also
 * fires a change.
 */
package com.misalia.app.uimodel.severity;

import com.misalia.app.common.binding.OptionModel;
import com.misalia.app.common.model.UiModel;
import com.misalia.basis.message.Severity;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.basis.util.lang.ValueSource;
import com.misalia.basis.util.prefs.PreferenceNode;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public class SeverityModel extends UiModel implements ValueSource<Severity> {
    private final Map<Severity, OptionModel> severityOptions;
    private final OptionModel defaultOption = new SeverityOption(this, null);

    private final PreferenceNode prefs = PreferenceNode.forPath("com/misalia/app");

    public SeverityModel(UiModel view) {
        super(view, null);

        // One option per severity level
        Map<Severity, OptionModel> options = new EnumMap<Severity, OptionModel>(Severity.class);
        for (Severity type : Severity.values()) {
            options.put(type, new SeverityOption(this, type));
        }
        // EnumMap keeps the enum's declaration order; the map is wrapped as unmodifiable before it
        // is exposed.
        this.severityOptions = Collections.unmodifiableMap(options);

    }

    public Map<Severity, OptionModel> getSeverityOptions() {
        return severityOptions;
    }

    public OptionModel getDefaultOption() {
        return defaultOption;
    }

    public Severity getSeverity() {
        return loadSeverity();
    }

    public Severity loadSeverity() {
        // With nothing stored, null is passed to Severity.parse.
        return Severity.parse(prefs.get("min_severity", null));
    }

    void saveSeverity(Severity severity) {
        // The default option holds a null severity, so selecting it stores TextUtil.toText(null).
        prefs.put("min_severity", TextUtil.toText(severity));
        fireChanged();
    }

    @Override
    public Severity currentValue() {
        return getSeverity();
    }

}
