/*
 * Translation rule that compiles its source code into a CodePattern and rewrites input codes by
 * replacing matches with the target code. Validation runs one shared annotation set: the class
 * descriptor, plus source and target validators that each require it. The compiled pattern is
 * transient and is rebuilt both in the copying constructor and in readResolve. appendXml writes
 * the rule as a translation-rule element with pre and post attributes.
 */
package com.misalia.app.common.fieldspec;

import com.misalia.basis.message.Message;
import com.misalia.basis.meta.Annotation;
import com.misalia.basis.meta.AnnotationFactory;
import com.misalia.basis.meta.AnnotationSet;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.CodePattern;
import com.misalia.basis.util.xml.XmlWriter;

import java.io.Serializable;
import java.util.List;

final class TranslationRule extends TranslationRuleBase
		implements Serializable {
	private static final Annotation descriptor;
	private static final Annotation sourceValidator;
	private static final Annotation targetValidator;
	private static final AnnotationSet validators;

	/**
	 * Null when the source code is null, because compilePattern passes null through.
	 */
	private transient CodePattern compiledPattern;

	private static CodePattern compilePattern(String pattern) {
		if( pattern == null )
			return null;

		return CodePattern.compile(pattern);
	}

	static {
		descriptor = AnnotationFactory.forClass(TranslationRule.class);

		sourceValidator = new SourceCodeValidator().requires(descriptor);

		targetValidator = new TargetCodeValidator().requires(descriptor);

		validators = new AnnotationSet(new Annotation[] { descriptor,
				sourceValidator, targetValidator });
	}

	TranslationRule(TranslationRuleBase r) {
		super(r);
		this.compiledPattern = compilePattern(super.getSourceCode());
	}

	public List<Message> validate() {
		return validators.validate(this, null);
	}

	/**
	 * A null source is replaced by the empty string before the replacement runs.
	 */
	String translateCode(String source) {
		if( source == null )
			source = "";
		return this.compiledPattern.replace(source,
				super.getTargetCode());
	}

	public void appendXml(Appendable sink) {
		try {
			ArrayUtil.checkNotNull(sink, TranslationTags.ownerClass, "appendXml", "appendable");
			sink.append("<translation-rule");
			XmlWriter.appendAttribute(sink, "pre", super.getSourceCode());
			XmlWriter.appendAttribute(sink, "post", super.getTargetCode());
			sink.append("/>");
		} catch( Throwable thrown ) {
			// rethrow always throws, so this throw is never reached; it lets the compiler see that
			// the catch block ends. Runtime exceptions and errors pass through unchanged as well.
			throw rethrow(thrown);
		}
	}

	/**
	 * Deserialization leaves the transient pattern null, so it is compiled again here.
	 */
	private Object readResolve() {
		this.compiledPattern = compilePattern(super.getSourceCode());
		return this;
	}

	// Rethrows checked exceptions of the appendable without declaring them.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
