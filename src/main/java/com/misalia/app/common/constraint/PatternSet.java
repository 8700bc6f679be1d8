/*
 * Immutable, serialisable matcher set compiled from a list of pattern strings plus an enabled
 * flag. When disabled, matching returns a caller-chosen default; when enabled, a label matches if
 * any compiled Matcher2 matches its string form. parse reads label-constraint XML into an editable
 * LabelConstraint, whose toPatternSet produces this form, and toLabelConstraint converts back.
 */
package com.misalia.app.common.constraint;

import com.misalia.basis.label.Label;
import com.misalia.basis.markup.ContentHandlerImpl;
import com.misalia.basis.util.io.StreamUtil;
import com.misalia.basis.util.codec.Matcher2;

import java.io.Reader;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public final class PatternSet implements java.io.Serializable {

    /**
     * Disabled and empty, so matches returns true for every label.
     */
    public static PatternSet EMPTY = new PatternSet(false, Collections.emptyList());
    private final boolean enabled;
    private final Matcher2[] patterns;

    public static LabelConstraint parse(Reader in) {
        if (in == null) {
            // A null reader yields null rather than an exception.
            return null;
        } else {
            LabelConstraint result = null;

            try {
                SAXParserFactory factory = SAXParserFactory.newInstance();
                factory.setNamespaceAware(true);
                // no external entities or DTDs are loaded
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                SAXParser parser = factory.newSAXParser();
                XMLReader xmlReader = parser.getXMLReader();
                ContentHandlerImpl reader = new ContentHandlerImpl();
                xmlReader.setContentHandler(reader);
                // The handler is registered with the SAX content handler and read for the result
                // after parsing.
                LabelConstraintHandler handler = new LabelConstraintHandler(reader);
                reader.setParser(handler);
                xmlReader.parse(new InputSource(in));
                result = handler.getResult();
            } catch (Exception e) {
                // Every failure, from parser setup to malformed XML, surfaces as this unchecked
                // exception with the cause attached.
                throw new RuntimeException("Could not parse Label Constraint XML.", e);
            } finally {
                // The reader is closed whether parsing succeeds or fails, so callers must not
                // reuse it.
                StreamUtil.close(in);
            }

            return result;
        }
    }

    PatternSet(boolean enabled, List<String> patterns) {
        this.enabled = enabled;
        this.patterns = new Matcher2[patterns.size()];
        int i = 0;
        Iterator iterator = patterns.iterator();

        while (iterator.hasNext()) {
            String p = (String) iterator.next();
            // Each pattern is compiled once here, in list order, so matching does no compiling.
            this.patterns[i++] = Matcher2.compile(p);
        }

    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean matches(Label label) {
        return this.matchesOrDefault(label, true);
    }

    public boolean matchesOrDefault(Label label, boolean ifDisabled) {
        // matches passes true, so a disabled set accepts every label.
        if (!this.enabled) {
            return ifDisabled;
        } else {
            String s = label.toString();
            Matcher2[] all = this.patterns;
            int length = all.length;

            for (int index = 0; index < length; ++index) {
                Matcher2 p = all[index];
                // The first match wins; an enabled set with no patterns matches nothing.
                if (p.matches(s)) {
                    return true;
                }
            }

            return false;
        }
    }

    public LabelConstraint toLabelConstraint() {
        LabelConstraint constraint = new LabelConstraint();
        constraint.setEnabled(this.enabled);
        Matcher2[] all = this.patterns;
        int length = all.length;

        for (int index = 0; index < length; ++index) {
            Matcher2 p = all[index];
            // Rebuilds each entry from the matcher's toString, which setPattern also passes
            // through Label.normalize.
            constraint.getPatterns().addNew().setPattern(p.toString());
        }

        return constraint;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder();
        Matcher2[] all = this.patterns;
        int length = all.length;

        for (int index = 0; index < length; ++index) {
            Matcher2 p = all[index];
            out.append(' ');
            out.append(p.toString());
        }

        // For two matchers that print as a and b, an enabled set gives "[enabled] a b", and a
        // disabled set with none gives "[disabled]".
        return this.enabled ? "[enabled]" + out.toString() : "[disabled]" + out.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof PatternSet)) {
            return false;
        } else {
            PatternSet other = (PatternSet) obj;
            if (this.enabled != other.enabled) {
                return false;
            } else {
                // Compares with Matcher2.equals element by element, so order matters: the same
                // patterns in a different order are not equal.
                return Arrays.equals(this.patterns, other.patterns);
            }
        }
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal sets get equal hashes.
        int result = 31 * (this.enabled ? 1 : 0) + Arrays.hashCode(this.patterns);
        return result;
    }
}
