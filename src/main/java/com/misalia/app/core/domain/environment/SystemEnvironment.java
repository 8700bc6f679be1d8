package com.misalia.app.core.domain.environment;

import com.misalia.app.platform.core.settings.LocaleSettings;

import java.util.Locale;

import javax.inject.Singleton;

/**
 * The environment the server runs in, and its configuration.
 */
@Singleton
public class SystemEnvironment {

    private final Configuration configuration = new Configuration();

    public Configuration getConfiguration() {
        return configuration;
    }

    /**
     * The server's configuration.
     */
    public static final class Configuration {

        /**
         * @return the settings a run starts with when nothing sets others: the server's locale
         */
        public LocaleSettings getDefaults() {
            return Locale::getDefault;
        }
    }
}
