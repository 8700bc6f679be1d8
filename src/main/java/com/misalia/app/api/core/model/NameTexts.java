package com.misalia.app.api.core.model;

import com.misalia.app.api.auth.account.UserAccountService;
import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.auth.UserContext;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.service.ServiceLocator;

import java.util.Locale;

/**
 * An application's name in each of its languages, from which a user's text is picked.
 */
public final class NameTexts {

    private final LocalizedString name;

    public NameTexts(final LocalizedString name) {
        this.name = name;
    }

    /**
     * The name in the language of the user: the locale of the user's account, or the server's
     * default locale for a user without an account.
     */
    public Text forContext(final UserContext user) {
        Locale locale = Locale.getDefault();
        if (user instanceof UserAccountName) {
            final UserAccount account = ServiceLocator.get(UserAccountService.class).getOperations()
                    .findByName((UserAccountName) user);
            if (account != null && account.getLocale() != null) {
                locale = account.getLocale();
            }
        }
        return new Text(LocalizedString.textOf(name, locale));
    }

    /** The name's text in one language. */
    public static final class Text {

        private final String key;

        Text(final String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
