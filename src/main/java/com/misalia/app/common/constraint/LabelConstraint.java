/*
 * Editable label constraint made of an enabled flag and an owner-managed list of Pattern2 entries
 * created by LabelConstraintFactory. It writes itself as a label-constraint XML element with one
 * pattern child per non-empty pattern, and converts to an immutable PatternSet for matching.
 * PatternSet.toLabelConstraint and PatternSet.parse produce it in the other direction.
 */
package com.misalia.app.common.constraint;

import com.misalia.basis.util.collection.OwnerRef;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.logging.LocalizedName;
import com.misalia.basis.util.xml.XmlWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LabelConstraint {

    private static final Class THIS_CLASS = LabelConstraint.class;
    private static final LocalizedName LOGGER = new LocalizedName(THIS_CLASS);
    private boolean enabled;
    private final OwnerRef<Pattern2> patterns = new OwnerRef(new LabelConstraintFactory());

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public OwnerRef<Pattern2> getPatterns() {
        return this.patterns;
    }

    public String toXml() {
        try {
            StringBuilder builder = new StringBuilder();
            this.appendXml(builder);
            return builder.toString();
        } catch (Exception e) {
            // appendXml passes I/O errors on undeclared
            if (e instanceof IOException) {
                throw new RuntimeException(e);
            }
            // Precise rethrow: the compiler sees only unchecked exceptions from the try block, so
            // e can be rethrown without a throws clause.
            throw e;
        }
    }

    public void appendXml(Appendable out) {
        try {
            ArrayUtil.checkNotNull(out, THIS_CLASS, "appendXml", "b");
            out.append("<label-constraint");
            XmlWriter.appendAttribute(out, "enabled", this.enabled);
            out.append(">");
            Iterator iterator = this.patterns.iterator();

            while (iterator.hasNext()) {
                Pattern2 pattern = (Pattern2) iterator.next();
                // Null or empty patterns are left out of the XML.
                if (pattern.getPattern() != null && !pattern.getPattern().equals("")) {
                    XmlWriter.appendElement(out, "pattern", pattern.getPattern());
                }
            }

            out.append("</label-constraint>");
        } catch (Throwable t) {
            // Any failure, including a checked IOException from out and any Error, propagates
            // unchanged and unwrapped.
            throw sneakyThrow(t);
        }
    }

    public PatternSet toPatternSet() {
        // Every entry is passed on in list order, null or empty ones included.
        List<String> patterns = new ArrayList(this.patterns.size());
        Iterator iterator = this.patterns.iterator();

        while (iterator.hasNext()) {
            Pattern2 p = (Pattern2) iterator.next();
            patterns.add(p.getPattern());
        }

        return new PatternSet(this.enabled, patterns);
    }

    // Rethrows any throwable unchanged without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates; the
        // declared RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
