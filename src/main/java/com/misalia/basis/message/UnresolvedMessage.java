/*
 * Stands in for a message whose code has no resolvable text, so callers still get a readable
 * diagnostic. format builds one header line naming the code, then one line per supplied argument.
 * LocalizedText arguments are rendered in the requested locale. The category, severity and
 * parameter names are fixed, and build passes this definition with the describer and arguments to
 * DefaultMessage.create, so the resulting message uses this fallback formatting.
 */
package com.misalia.basis.message;

import java.util.Locale;

public final class UnresolvedMessage implements MessageDefinition {
  
  //==============================================//
  //============== Static Fields =================//
  //==============================================//
  
  //==============================================//
  //============== Instance Fields ===============//
  //==============================================//
  
  private final String bundleName;
  
  private final String code;
  
  //==============================================//
  //============== Constructors ==================//
  //==============================================//
  
  public UnresolvedMessage(final String bundleName, final String code) {
    super();
    this.bundleName = bundleName;
    this.code = code;
  }
  
  //==============================================//
  //============== Instance Methods ==============//
  //==============================================//
  
  @Override
  public String format(final Locale locale, final Object[] params) {
    final StringBuilder builder = new StringBuilder();
    
    builder.append("No message found for message code \"").append(code).append("\".");
    // A null parameter array yields only the header line, and an empty array gives the same
    // result.
    if (params != null) {
      for (int i = 0; i < params.length; i++) {
        // Arguments are numbered from one. For example, params {"a", 5} add two quoted lines
        // numbered 1 and 2, holding a and 5.
        builder.append("\n").append("  Paremeter(").append(i + 1).append(") : \"");
        if (params[i] instanceof LocalizedText) {
          builder.append(((LocalizedText) params[i]).getText(locale));
        } else {
          // StringBuilder appends a null element as the text null, so null arguments do not fail
          // here.
          builder.append(params[i]);
        }
        builder.append("\"");
      }
    }
    
    return builder.toString();
  }
  
  @Override
  public String[] getParamNames() {
    // A fresh empty array is returned on each call, because the fallback declares no named
    // parameters.
    return new String[0];
  }
  
  @Override
  public String getBundleName() {
    return bundleName;
  }
  
  @Override
  public String getCode() {
    return code;
  }
  
  @Override
  public ErrorCategory getCategory() {
    return ErrorCategory.SYSTEM;
  }
  
  public String[] getDefaultLocales() {
    // Only the JVM default locale is reported, read at call time, as a single entry in
    // Locale.toString form such as en_US.
    return new String[] { Locale.getDefault().toString() };
  }
  
  @Override
  public Severity getSeverity() {
    return Severity.ERROR;
  }
  
  @Override
  public Message build(final Describer describer, final Object[] args) {
    return DefaultMessage.create(this, describer, args);
  }
  
  //==============================================//
  //============== Static Methods ================//
  //==============================================//
  
}
