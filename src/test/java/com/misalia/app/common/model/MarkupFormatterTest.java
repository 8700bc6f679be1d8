/*
 * Checks that markup text becomes HTML: links and images become tags with their text and URLs
 * escaped, a blank line starts a new paragraph, and a link left unclosed stays plain text with its
 * newline turned into a break.
 */
package com.misalia.app.common.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.misalia.app.common.document.DocumentFactory;
import com.misalia.app.common.document.ProviderHolder;
import com.misalia.app.common.inject.StaticInjectionModule;

class MarkupFormatterTest {

    /** The table printers convert a markup cell's text through the factory the client binds. */
    @Test
    void printedMarkupCellBecomesHtml() {
        // The injector is not kept; it is built so that ProviderHolder.getFactory() below returns
        // the formatter bound as the DocumentFactory.
        Guice.createInjector(new StaticInjectionModule(), new AbstractModule() {
            @Override
            protected void configure() {
                bind(DocumentFactory.class).toInstance(MarkupFormatter.getInstance());
            }
        });
        // Worked case: '<' and '>' in the link text become &lt; and &gt;, '&' in the URL becomes
        // &amp;, and the blank line before the image starts a second paragraph.
        assertEquals("<html><body><p>See <a href=\"http://h/a?b&amp;c\">the &lt;list&gt;</a></p>"
                + "<p><img src=\"i.png\" alt=\"logo\"> end</p></body></html>",
                ProviderHolder.getFactory().convert("See [the <list>](http://h/a?b&c)\n\n![logo](i.png) end"));
    }

    @Test
    void unclosedLinkStaysText() {
        // With no closing parenthesis the brackets stay as written, and the single newline becomes
        // a br tag inside one paragraph.
        assertEquals("<html><body><p>a [b](c<br>d</p></body></html>",
                MarkupFormatter.getInstance().format("a [b](c\nd"));
    }
}
