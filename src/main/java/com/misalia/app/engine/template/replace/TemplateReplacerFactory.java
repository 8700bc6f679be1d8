package com.misalia.app.engine.template.replace;

/**
 * The source of the replacers that fill the placeholders of notice templates, which a browser
 * model holds and hands to its execution notice; its callers only pass it on.
 */
public class TemplateReplacerFactory {
}
