/*
 * Produces a random identifier for each new entity. configure builds the BlobUserType subclass
 * named by the typeClassName parameter. generate draws a random UUID and has that user type wrap
 * it through its UUID constructor. configure must run before generate, because delegate stays null
 * until then. The Type and Dialect arguments are not used.
 */
package com.misalia.basis.type;

import java.io.Serializable;
import java.util.Properties;
import java.util.UUID;

import org.hibernate.dialect.Dialect;
import org.hibernate.engine.SessionImplementor;
import org.hibernate.id.Configurable;
import org.hibernate.id.IdentifierGenerator;
import org.hibernate.type.Type;
import org.hibernate.util.PropertiesHelper;

import com.misalia.basis.util.reflect.Reflections;

public final class UuidIdentifierGenerator implements Configurable, IdentifierGenerator {
  
  //==============================================//
  //============== Static Fields =================//
  //==============================================//
  
  //==============================================//
  //============== Instance Fields ===============//
  //==============================================//
  
  private BlobUserType delegate;
  
  //==============================================//
  //============== Constructors ==================//
  //==============================================//
  
  public UuidIdentifierGenerator() {
    super();
    
    // The delegate is null until configure runs, so calling generate earlier throws a
    // NullPointerException.
    this.delegate = null;
  }
  
  //==============================================//
  //============== Instance Methods ==============//
  //==============================================//
  
  public Serializable generate(final SessionImplementor session, final Object object) {
    // randomUUID returns a version 4 UUID drawn from a cryptographically strong generator, so each
    // call is independent of earlier identifiers.
    final UUID uuid = UUID.randomUUID();
    
    // The object built by the delegate must implement Serializable, otherwise this cast throws
    // ClassCastException.
    return (Serializable) delegate.fromUuid(uuid);
  }
  
  /**
   * The named class must be BlobUserType or a subclass for the cast to succeed. BlobUserType
   * itself, built through its no-argument constructor, produces UuidValue identifiers. Each call
   * to configure replaces the earlier delegate.
   */
  public void configure(final Type targetClass, final Properties properties, final Dialect dialect) {
    // the user type that builds the identifiers is named by the "typeClassName" parameter
    this.delegate = (BlobUserType) Reflections.newInstance(Reflections.forName(PropertiesHelper.getString("typeClassName", properties, "")));
  }
  
  //==============================================//
  //============== Static Methods ================//
  //==============================================//
  
}
