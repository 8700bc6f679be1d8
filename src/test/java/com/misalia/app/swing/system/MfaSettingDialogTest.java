/*
 * Builds the MFA settings dialog on the event thread over a session that forwards requests to the
 * shared test bus and reports a freshly created account with no MFA as signed in. After the dialog
 * applies its loaded state OK is disabled, and once the model's verified property is set OK is
 * enabled. The Guice injector with the toolkit module comes first so the dialog's icon lookups get
 * a factory, which returns null icons.
 */
package com.misalia.app.swing.system;

import static com.misalia.app.domain.ExecuteChannel.bus;
import static com.misalia.app.domain.ExecuteChannel.createAccount;
import static com.misalia.app.swing.StartWindows.components;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.inject.Guice;
import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.client.command.CommandBus;
import com.misalia.f.icon.IconFactory;
import com.misalia.f.inject.ToolkitModule;

import java.awt.Container;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Change MFA over the server, for an account with none registered: OK, which asks for a code from
 * the secret shown and then registers it, is offered once Enable is ticked.
 */
class MfaSettingDialogTest {

    @Test
    void enablingMfaOffersOk() throws Exception {
        Guice.createInjector(new ToolkitModule(), binder -> binder.bind(IconFactory.class).toInstance((src, width, height) -> null));
        final UserAccount account = createAccount("mfa-less");
        // Identity answers come from the created account, so requests about the signed-in user
        // concern that account.
        final CommandBus session = new CommandBus() {
            @Override
            public <T> T execute(final T request) {
                return bus().execute(request);
            }

            @Override
            public boolean isLoggedIn() {
                return true;
            }

            @Override
            public Object getAccountId() {
                return account.getId();
            }

            @Override
            public Object getAccountName() {
                return account.getUserAccountName();
            }
        };
        // Swing components are built and read on the event thread; an assertion failing there
        // comes back from invokeAndWait wrapped in InvocationTargetException, which fails the
        // test.
        SwingUtilities.invokeAndWait(() -> {
            final MfaSettingDialog dialog = new MfaSettingDialog(new JFrame(), session, null,
                    new LocaleContext(Locale.ENGLISH), null);
            // as MfaSettingAction opens it
            dialog.apply();
            assertFalse(ok(dialog).isEnabled());
            // as the Enable check box sets it
            dialog.model.getVerifiedProperty().setSelected(true);
            assertTrue(ok(dialog).isEnabled());
            dialog.dispose();
        });
    }

    private static JButton ok(final Container container) {
        // Searches the nested components for the first JButton captioned "OK"; null when none, and
        // the caller's isEnabled then throws.
        return components(container).stream().filter(child -> child instanceof JButton && "OK".equals(((JButton) child).getText()))
                .map(JButton.class::cast).findFirst().orElse(null);
    }
}
