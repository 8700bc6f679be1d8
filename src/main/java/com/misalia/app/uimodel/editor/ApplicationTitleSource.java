/*
 * Read-only title text, rebuilt on each read from the owner's login and application state; writes
 * are ignored.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.binding.ValueSource;
import com.misalia.basis.util.lang.UrlEncoder;

final class ApplicationTitleSource implements ValueSource {

    final ApplicationModel owner;

    ApplicationTitleSource(ApplicationModel owner) {
        this.owner = owner;
    }

    public boolean isEditable() {
        return false;
    }

    /**
     * Construct the application title for display
     *
     * @return title as described above, either a prompt or the label.
     */
    public String getText() {

        // Login is checked first, so a logged-out session shows this prompt even while an
        // application record is still held.
        if (!owner.isLoggedIn()) {
            return "(Not logged in.)";
        }
        if (!owner.hasCurrentApplication()) {
            return "(No application selected.)";
        }

        StringBuilder builder = new StringBuilder();

        if (owner.currentApplication.viewOnly) {
            appendLabel(builder, "View-only");
        }
        if (owner.currentApplication.adminOnly) {
            appendLabel(builder, "Admin-only");
        }
        // Closes the bracket only if a label opened it. Both flags give the encoded key followed
        // by " (View-only, Admin-only)"; neither gives the key alone.
        if (builder.length() > 0) {
            builder.append(")");
        }

        return UrlEncoder.encode(owner.getApplicationKey())
                + builder.toString();
    }

    private void appendLabel(StringBuilder builder,
            String label) {
        // The first label opens the bracket after a space; later labels follow a comma.
        if (builder.length() == 0) {
            builder.append(" (");
        } else {
            builder.append(", ");
        }

        builder.append(label);
    }

    public void setText(String t) {
        return;
    }

    @Override
    public void setValue(Object value) {
        setText((String) value);
    }

    public Object getValue() {
        return getText();
    }
}
