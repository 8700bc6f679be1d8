package com.misalia.app.uimodel.encoding;

import com.misalia.app.common.model.ToggleModel;
import com.misalia.basis.util.io.Encoding;
import com.misalia.basis.util.lang.UrlEncoder;
import com.misalia.basis.util.prefs.Preferences;

/**
 * The toggle of one encoding: selected while it is the stored encoding; selecting it stores it.
 */
class EncodingModel extends ToggleModel {
    private final EncodingSettings owner;
    private final Encoding encoding;

    EncodingModel(EncodingSettings owner, Encoding encoding) {
        super(owner);
        this.owner = owner;
        this.encoding = encoding;
    }

    @Override
    public boolean isSelected() {
        return owner.getEncoding() == encoding;
    }

    @Override
    public void setSelected(boolean selected) {
        // Only a selection stores: unselecting one encoding leaves the stored one as it is.
        if (selected && !isSelected()) {
            Preferences.forNode("com/misalia/app").put("encoding", UrlEncoder.encode(encoding));
            owner.fireChanged();
        }
    }
}
