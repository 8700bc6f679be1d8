/*
 * Lets the user change the signed-in account's password. A toggle switches the change on, and
 * while it is on the three password fields accept input. The submit command becomes available once
 * both the new and the repeated password are non-empty. Each binding writes its field and calls
 * notifyChanged, so views re-read input and submit availability. Submitting runs applyEnabled,
 * which saves the password through the settings bus, reconnects the session with it and empties
 * the fields; load empties them too.
 */
package com.misalia.app.uimodel.useraccount;

import com.misalia.app.admin.task.RetrieveUserAccountTask;
import com.misalia.app.common.binding.ToggleGadget;
import com.misalia.app.common.binding.ToggleState;
import com.misalia.app.common.ui.CaptionedField;
import com.misalia.app.common.ui.FormCommand;
import com.misalia.app.service.admin.accounts.ExistingAccountEdit;
import com.misalia.app.uimodel.editor.ItemEditorModel;
import com.misalia.basis.account.Password;
import com.misalia.client.session.AppSettings;

/**
 * The password page of the user settings: while the change is switched on, the new password and
 * its repetition are typed, and the submit command saves the new password on the signed-in
 * account and signs the session in again with it.
 */
public final class PasswordModel extends ItemEditorModel
{
    private final AppSettings bus;
    String currentPassword = "";
    String newPassword = "";
    String confirmPassword = "";
    /**
     * Shared switch: the toggle sets it, and field input, submit availability and the guard in
     * applyEnabled all read it.
     */
    private boolean enabled;

    private final ToggleState enabledState = new ToggleGadget(this)
    {
        @Override
        public boolean isOn()
        {
            return enabled;
        }

        @Override
        public void setEnabled(final boolean on)
        {
            enabled = on;
            // Notifies so the fields' input state and the submit command's availability follow the
            // toggle at once.
            notifyChanged();
        }
    };

    private final CaptionedField<String> currentPasswordBinding = new PasswordField()
    {
        @Override
        public String getText()
        {
            return currentPassword;
        }

        @Override
        public void setText(final String text)
        {
            currentPassword = text;
            notifyChanged();
        }
    };

    private final CaptionedField<String> newPasswordBinding = new PasswordField()
    {
        @Override
        public String getText()
        {
            return newPassword;
        }

        @Override
        public void setText(final String text)
        {
            newPassword = text;
            notifyChanged();
        }
    };

    private final CaptionedField<String> confirmPasswordBinding = new PasswordField()
    {
        @Override
        public String getText()
        {
            return confirmPassword;
        }

        @Override
        public void setText(final String text)
        {
            confirmPassword = text;
            notifyChanged();
        }
    };

    private final FormCommand submitCommand = new FormCommand()
    {
        @Override
        public boolean isAvailable()
        {
            // For example, with the toggle on, new "abc" and repetition "" this is false; both
            // typed texts must be non-empty.
            return enabled && !newPassword.isEmpty() && !confirmPassword.isEmpty();
        }

        @Override
        public void apply(final boolean value)
        {
            applyEnabled(value);
        }
    };

    public PasswordModel(final AppSettings bus)
    {
        this.bus = bus;
    }

    @Override
    public void load()
    {
        clearFields();
    }

    /**
     * Saves the new password on the signed-in account, then signs in again with it.
     */
    @Override
    public void applyEnabled(final boolean enable)
    {
        // Both the caller's flag and the toggle must be on, so a submit arriving after the toggle
        // was switched off saves nothing.
        if (!enable || !enabled)
        {
            return;
        }
        final RetrieveUserAccountTask query =
                bus.execute(new RetrieveUserAccountTask(bus.getUserId()));
        // The edit is built from the account just retrieved for the session's user id, then marked
        // as a password change carrying the new password and its repetition.
        final ExistingAccountEdit account = new ExistingAccountEdit(query.getAccount());
        final Password password = Password.of(newPassword);
        account.setChangePassword(true);
        account.setPassword(password);
        account.setPasswordRepeat(Password.of(confirmPassword));
        bus.execute(account);
        // Token, host and account store are read while the session is still connected and passed
        // unchanged to connect below.
        final Object token = bus.getToken();
        final String host = bus.getHost();
        final com.misalia.basis.account.AccountStore name = bus.getAccount();
        bus.disconnect();
        // Signs in with the same Password object that was just saved, so the new session uses the
        // new password.
        bus.connect(name, password, 0, token, host, true);
        // Runs only after the reconnect, emptying all three typed passwords and notifying views.
        clearFields();
    }

    @Override
    public AppSettings getBus()
    {
        return bus;
    }

    public ToggleState getEnabledState()
    {
        return enabledState;
    }

    public CaptionedField<String> getCurrentPasswordBinding()
    {
        return currentPasswordBinding;
    }

    public CaptionedField<String> getNewPasswordBinding()
    {
        return newPasswordBinding;
    }

    public CaptionedField<String> getConfirmPasswordBinding()
    {
        return confirmPasswordBinding;
    }

    public FormCommand getSubmitCommand()
    {
        return submitCommand;
    }

    /** Empties the typed passwords. */
    public void clearFields()
    {
        currentPassword = "";
        newPassword = "";
        confirmPassword = "";
        notifyChanged();
    }

    /** A password field of the page: editable while the change is switched on. */
    private abstract class PasswordField implements CaptionedField<String>
    {
        @Override
        public boolean isInputEnabled()
        {
            // Input for every password field follows the toggle.
            return enabled;
        }
    }
}
