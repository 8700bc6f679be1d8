/*
 * Lazily builds one Hibernate SessionFactory and creates DbSession objects over it. The first
 * openSession call loads the Hibernate configuration and fills in a dialect when none is
 * recognised, using a JNDI environment entry or H2. It then adds the mapped classes listed in a
 * classpath resource and loads the entity-to-custom-type map from a properties resource. Later
 * calls reuse the factory and the map. Because openSession is synchronized, concurrent first calls
 * build them only once. Every DbSession receives the same lifecycle, registry provider, factory
 * and unmodifiable type map.
 */
package com.misalia.basis.blob;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.hibernate.HibernateException;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

import com.misalia.basis.message.MessageLogger;
import com.misalia.basis.util.codec.ProgramConsistencyException;
import com.misalia.basis.util.codec.TextUtils;
import com.misalia.basis.util.io.ResourceUtil;
import com.misalia.basis.util.logging.TraceLogger;
import com.misalia.basis.util.reflect.Reflections;

// Guice
@Singleton
class SessionFactoryHolder {

    private static final Class SELF_CLASS = SessionFactoryHolder.class;

    private static final TraceLogger LOGGER = new TraceLogger(SELF_CLASS);
    private static final MessageLogger LOG = new MessageLogger(SELF_CLASS, BlobMessages.log);

    // Guice
    private final SessionLifecycle threadSessions;
    private final BlobStoreRegistryProvider contextFactory;
    private final HibernateConfigurer configurator;

    private Map<Class, Class> typeMap;
    private SessionFactory sessionFactory;

    @Inject
    public SessionFactoryHolder(
            SessionLifecycle threadSessions,
            BlobStoreRegistryProvider contextProvider,
            HibernateConfigurer configurator) {
        this.threadSessions = threadSessions;
        this.contextFactory = contextProvider;
        this.configurator = configurator;
    }

    public synchronized DbSession openSession() {
        if (sessionFactory == null) {
            // The first configuration serves only for dialect detection. The factory is built from
            // a fresh second configuration, which the configurator adjusts before the mapped classes
            // are added.
            Configuration config = createConfiguration();
            Dialect2 dialect = detectDialect(config);
            LOG.log(BlobMessages.log.newMessage("017", dialect));
            Configuration config2 = createConfiguration();
            configurator.configure(config2);
            addMappedClasses(config2);
            // If building throws, sessionFactory stays null, so the next openSession call starts
            // the whole setup again.
            sessionFactory = config2.buildSessionFactory();
            typeMap = loadCustomTypes();
        }
        return new DbSession(threadSessions, contextFactory, sessionFactory, typeMap);
    }

    private Configuration createConfiguration() {
        Configuration config = new Configuration();

        try {
            // Reads Hibernate's default configuration resource. A HibernateException anywhere in
            // this block makes the same Configuration load hibernate.test.cfg.xml instead.
            config.configure();
            // Guess database dialect
            if (detectDialect(config) == null) {
                String defaultDialect = Dialect2.H2.toString();
                try {
                    // check if application server specifies a DBMS
                    Context envCtx = (Context) new InitialContext().lookup("java:comp/env");
                    // The JNDI value, read as text with the H2 name as the alternative, must name
                    // a Dialect2 constant.
                    setDialect(config,
                            TextUtils.toStringOr(envCtx.lookup("fusionplace/dbms"),
                                    defaultDialect));

                } catch (NamingException ex) {
                    // Without a JNDI entry the dialect defaults to H2
                    setDialect(config, defaultDialect);
                }
            }
        } catch (HibernateException ex) {
            ex.printStackTrace();
            config.configure("hibernate.test.cfg.xml");
        }

        return config;
    }

    private void setDialect(Configuration config, String dialectText) {
        // Trims and upper-cases the name first, so " h2 " resolves to H2. A name matching no
        // constant makes valueOf throw IllegalArgumentException.
        Dialect2 dialect = Dialect2.valueOf(dialectText.trim().toUpperCase());
        // Stores the constant's dialectClass under hibernate.dialect, the same property that
        // detectDialect reads back.
        config.getProperties().put("hibernate.dialect", dialect.dialectClass);
    }

    private Dialect2 detectDialect(Configuration config) {
        return Dialect2.fromDialectClass(config.getProperty("hibernate.dialect"));
    }

    /**
     * Loads the classes listed in <code>hibernate.classes.cfg</code> as
     * persistent classes. Empty lines are skipped.
     *
     * @param config The <code>Configuration</code> object.
     */
    private static void addMappedClasses(Configuration config) {
        try {
            String BASE_DIR = ".classes.cfg";
            // The resource name is hibernate.classes.cfg. If the resource is missing, no classes
            // are added and setup goes on.
            InputStream in = ResourceUtil.openStream(SELF_CLASS.getClassLoader(), "hibernate" + BASE_DIR);
            if (in == null) {
                return;
            }
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(in, TextUtils.UTF_8));
            String line;
            // Expects one fully qualified class name per line, trimmed. A name that Class.forName
            // cannot load aborts the whole load with a RuntimeException.
            while ((line = reader.readLine()) != null) {
                String name = line.trim();
                if (name.length() == 0) {
                    continue;
                }
                config.addClass(Class.forName(name));
            }
            reader.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }

    /**
     * Loads the Map<Class, Class> object which maps entity classes to custom
     * data types.
     */
    private Map<Class, Class> loadCustomTypes() {
        Map<Class, Class> types = new HashMap<Class, Class>();
        Properties props = new Properties();
        String name = "hibernate.types.properties";
        try {
            InputStream in = ResourceUtil.openStream(SELF_CLASS.getClassLoader(), name);
            // A missing resource is read as empty, which leaves the type map empty instead of
            // failing.
            if (in == null) {
                in = new ByteArrayInputStream(new byte[0]);
            }
            props.load(in);
        } catch (IOException ex) {
            throw new ProgramConsistencyException(SELF_CLASS,
                    "loadDataTypes()", ex, "Custom type information [" + name + "] not found.");
        }
        // fill the types map
        Enumeration e = props.propertyNames();
        // Each key is an entity class name and its value a data type class name, both trimmed. For
        // example, the line "a.B = c.D" maps class a.B to c.D, which DbSession looks up by
        // parameter class.
        while (e.hasMoreElements()) {
            String prop = (String) e.nextElement();
            prop = prop.trim();
            String dataTypeName = props.getProperty(prop).trim();
            LOGGER.traceJoined("Loading Data Type", prop, dataTypeName);
            types.put(loadClass(prop), loadClass(dataTypeName));
        }
        // Made unmodifiable because every DbSession shares this one map.
        return Collections.unmodifiableMap(types);
    }

    private Class loadClass(String name) {
        return Reflections.forName(name);
    }

}
