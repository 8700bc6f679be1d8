/*
 * Builds one toggle model per Encoding constant and keeps the chosen encoding in a preference node
 * under the key "encoding". Both constructors fill an EnumMap, so the toggles follow the enum's
 * declaration order, and then wrap it read-only. getEncodingActions regroups those toggles by
 * TextEncoding for the menu bar. getEncoding, loadEncoding and getValue all read the stored name
 * back and fall back to Encoding.DEFAULT when that name resolves to no constant.
 */
package com.misalia.app.uimodel.encoding;

import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.model.ToggleModel;
import com.misalia.app.common.model.SelectableAction;
import com.misalia.basis.util.io.Encoding;
import com.misalia.basis.util.io.TextEncoding;
import com.misalia.basis.util.lang.UrlEncoder;
import com.misalia.basis.util.lang.ValueSource;
import com.misalia.basis.util.prefs.Preferences;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public class EncodingSettings extends SettingsModel implements ValueSource<Encoding> {
    /**
     * This node is shared by loadEncoding and saveEncoding, which both use its "encoding" key.
     */
    private final Preferences prefs = Preferences.forNode("com/misalia/app");

    private final Map<Encoding, ToggleModel> models;

    public EncodingSettings(SettingsModel model) {
        super(model, null);

        Map<Encoding, ToggleModel> map = new EnumMap<>(Encoding.class);
        // Each toggle is given this settings object and its own encoding constant.
        for (final Encoding encoding : Encoding.values()) map.put(encoding, new EncodingModel(this, encoding));
        // The map is read-only, so callers of getModels cannot add or remove toggles.
        this.models = Collections.unmodifiableMap(map);
    }

    /** The settings of an application model (a model that owns properties rather than settings). */
    public EncodingSettings(com.misalia.app.common.ui.PropertyOwner model) {
        super(model, null);

        Map<Encoding, ToggleModel> map = new EnumMap<>(Encoding.class);
        for (final Encoding encoding : Encoding.values()) map.put(encoding, new EncodingModel(this, encoding));
        this.models = Collections.unmodifiableMap(map);
    }

    public Map<Encoding, ToggleModel> getModels() {
        return models;
    }

    /**
     * The toggles of the encodings by their text encoding, as the menu bar lists them; a text
     * encoding that no setting stores (UTF-8 with a BOM) has one that is never selected and may not
     * be chosen.
     */
    public Map<TextEncoding, SelectableAction> getEncodingActions() {
        Map<TextEncoding, SelectableAction> actions = new EnumMap<>(TextEncoding.class);
        for (final TextEncoding text : TextEncoding.values()) {
            // If no encoding maps to this text encoding, stored stays null. The action below then
            // reports itself unselected and unselectable, and it ignores setSelected.
            ToggleModel stored = null;
            for (final Map.Entry<Encoding, ToggleModel> entry : models.entrySet()) {
                // The loop never breaks, so when several encodings share one text encoding, the
                // last one in enum order wins.
                if (entry.getKey().getTextEncoding() == text) stored = entry.getValue();
            }
            // Java needs a final (or effectively final) local here for the anonymous class to
            // capture it.
            final ToggleModel toggle = stored;
            actions.put(text, new SelectableAction() {
                @Override
                public boolean isSelected() {
                    return toggle != null && toggle.isSelected();
                }

                @Override
                public void setSelected(boolean selected) {
                    if (toggle != null) toggle.setSelected(selected);
                }

                @Override
                public boolean isSelectable() {
                    return toggle != null && toggle.isSelectable();
                }
            });
        }
        return Collections.unmodifiableMap(actions);
    }

    public Encoding getEncoding() {
        return loadEncoding();
    }

    public Encoding loadEncoding() {
        final Encoding defaultEncoding = Encoding.DEFAULT;
        // When nothing is stored, prefs.get returns the default's name. When fromName returns null
        // for a name that matches no constant, the next lines fall back to the default.
        final Encoding result = Encoding.fromName(prefs.get("encoding", defaultEncoding.toString()));
        if (result != null) return result;
        return defaultEncoding;
    }

    private void saveEncoding(Encoding encoding) {
        // The value is written in UrlEncoder form, and fireChanged then notifies this model's
        // listeners.
        prefs.put("encoding", UrlEncoder.encode(encoding));
        fireChanged();
    }

    @Override
    public Object getValue() {
        return getEncoding();
    }
}
