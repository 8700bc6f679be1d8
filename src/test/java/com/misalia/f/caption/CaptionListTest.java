/*
 * Checks two things. First, once ToolkitModule is injected, the key binding registry it binds is
 * the same instance KeyBindingHolder serves. Second, CaptionCache hands out one CaptionList per
 * class, read from the properties file beside the test, with typed lookups, display text and
 * per-locale text sources.
 */
package com.misalia.f.caption;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.misalia.f.icon.IconFactory;
import com.misalia.f.inject.ToolkitModule;
import com.misalia.f.keybinding.KeyBindingHolder;
import com.misalia.f.keybinding.KeyBindingRegistry;

import java.util.Locale;
import java.util.MissingResourceException;

import org.junit.jupiter.api.Test;

/**
 * The captions of this test stand in CaptionListTest.properties beside it.
 */
class CaptionListTest {

    @Test
    void toolkitModuleServesCaptionsOfTheContextLocaleOncePerBundle() {
        // The default locale is JVM-wide, so it is pinned to English here and restored in finally
        // for the tests that run afterwards.
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.ENGLISH);
        try {
            Injector injector = Guice.createInjector(new ToolkitModule(),
                    binder -> binder.bind(IconFactory.class).toInstance((src, width, height) -> null));
            assertSame(injector.getInstance(KeyBindingRegistry.class), KeyBindingHolder.getInstance());

            CaptionList captions = CaptionCache.getCaptions(CaptionListTest.class);
            assertSame(captions, CaptionCache.getCaptions(CaptionListTest.class));
            // The raw string keeps the ampersand marker; getDisplayText drops it.
            assertEquals("&Open", captions.getString("open"));
            assertEquals("Open", captions.getDisplayText("open"));
            assertEquals(12, captions.getInt("count"));
            // A text source can resolve a locale other than the default one.
            assertEquals("Hiraku", captions.getTextSource("open").getText(Locale.JAPANESE));
            assertThrows(MissingResourceException.class, () -> captions.getString("none"));
            // A null key fails with IllegalArgumentException rather than MissingResourceException.
            assertThrows(IllegalArgumentException.class, () -> captions.getString(null));
        } finally {
            Locale.setDefault(saved);
        }
    }
}
