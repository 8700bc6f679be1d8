package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.binding.AbstractValueSource;
import com.misalia.app.common.ui.PropertyOwner;

/**
 * The notes that the contributor writes for a submission, which the notes panel edits.
 */
public class NotesModel extends PropertyOwner {

    private String notes = "";

    private final AbstractValueSource<String> text = new AbstractValueSource<String>(this) {
        @Override
        public String read() {
            return notes;
        }

        @Override
        protected void storeValue(String value) {
            notes = value;
        }
    };

    public NotesModel(PropertyOwner parent) {
        super(parent);
    }

    /** The notes' text as the panel's text area binds it. */
    public AbstractValueSource<String> getText() {
        return text;
    }
}
