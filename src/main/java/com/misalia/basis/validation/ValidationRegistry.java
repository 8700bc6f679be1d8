package com.misalia.basis.validation;

import com.misalia.basis.label.BaseLocalizedText;
import com.misalia.basis.markup.LocalizedStrings;
import com.misalia.basis.message.Message;
import com.misalia.basis.util.codec.ByteUtils;
import com.misalia.basis.util.collections.CollectionUtils;
import com.misalia.basis.util.io.IoUtil;
import com.misalia.basis.util.io.ResourceUtil;
import com.misalia.basis.util.logging.TraceLogger;
import com.misalia.basis.util.codec.ProgramConsistencyException;

import java.io.Reader;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * In-Application domain entity registry. Alias for entity validation models
 */
public final class ValidationRegistry {
	
	/** Reference to unique trace logger */
	private static final TraceLogger log = new TraceLogger(ValidationRegistry.class);
	
	/** Stores all known entities. Loaded at class loading time. */
	private static Set<String> knownEntities;;
	
	/**
	 * Entries are never removed, so each class is described only once.
	 */
	private static Map<Class,EntityDescriptor> entityCache = new HashMap<Class,EntityDescriptor>();

	private static Map<Class,ValidationRule> ruleCache = new HashMap<Class,ValidationRule>();
	
	private static Map<Class,ValidationRule> groupCache = new HashMap<Class,ValidationRule>();
	private static Map<Class,ValidationRule> classCache = new HashMap<Class,ValidationRule>();
	
	/** Does core initialization */
	static{
        // Load validation resource reference
		String resource = "entities.validation.xml";
		// Runs once at class initialization; a parse failure here surfaces as
		// ExceptionInInitializerError, and the class stays unusable afterwards.
		log.traceJoined("Loading", resource);
		// Load entity names
		List<String> entities;
		Set<String>tmp ;

		tmp = new HashSet<String>();
		Reader reader = openResource(resource);
		try {
			entities = parseEntityNames(reader);
		} finally {
			IoUtil.close(reader);
		}
		// Duplicate names in the file collapse into one set entry.
		for (int i = 0,j=entities.size(); i < j; i++) {
			tmp.add(entities.get(i));
		}
		// Read-only after initialization, so lookups need no lock.
		knownEntities = Collections.unmodifiableSet(tmp);
		log.traceJoined("Loaded", resource);
	}

	/**
	 * Returns the cached rules of the target class, creating them on first use
	 * 
	 * @param referenced
	 * @return rules of target class
	 */
	public static ValidationRule getRules(Class referenced) {
		// Lock order is ruleCache, then entityCache inside getOrCreateEntity; the group and class
		// caches nest the same way.
		synchronized(ruleCache){
			ValidationRule rules = ruleCache.get(referenced);
			if (null != rules) {
				return rules;
			}
			// If building the descriptor throws, nothing is cached and the next call tries again.
			rules = createRules(referenced);
			ruleCache.put(referenced, rules);
			return rules;
		}
	}

	/** Returns entity name of the given java type */ 
	public static LocalizedStrings getEntityName(Class referenced) {
		EntityDescriptor descriptor = getOrCreateEntity(referenced);
		if (descriptor == null) {
			// Fallback is the Java class name as English text.
			return BaseLocalizedText.ofLocale(Locale.ENGLISH, referenced.getName());
		}
		return descriptor.getEntityName();
	}

	/** Returns member name from java class */ 
	public static LocalizedStrings getMemberName(Class referenced, String field) {
		EntityDescriptor descriptor = getOrCreateEntity(referenced);
		// With no descriptor or no matching member, the raw member name is used as English text.
		if (descriptor == null) return LocalizedStrings.of(Locale.ENGLISH, field);
		MemberDescriptor[] mds = descriptor.getMembers();
		int i;
		MemberDescriptor md;
		for (i = 0; i < mds.length; i++) {
			md = mds[i];
			if(ByteUtils.equal(md.getName(), field)){
				return md.getLocalizedName();
			}
		}
		return BaseLocalizedText.ofLocale(Locale.ENGLISH, field);
	}

	/**
	 * <p> {@link ValidationMessages} abridges static methods saving from complex
	 * method names. </p>
	 *
	 * <p> For notification purpose validation messages use abstract names to
	 * identify the referenced entity and optional member. Application software
	 * replace actual names with these reference. Similarly <code>Validation</code>
	 * message retrieval methods use these names in order to resolve
	 * application-oriented names of references.</p>
	 *
	 * @param entityClass class of the referenced entity
	 * @param byteProperty member name
	 * @return an instance of <code>Message</code> with 2 parameters
	 * @see ValidationRegistry#getEntityName(java.lang.Class)
	 * @see ValidationRegistry#getMemberName(java.lang.Class, java.lang.String)
	 * @see ValidationMessages
	 * @see Message
	 * @see MessageSource
	 */
	public static Message messageFor(Class entityClass, String byteProperty) {
		// Message "001" takes the entity name and the member name, each falling back to its Java
		// name.
		return MessageSource.INSTANCE.createMessage("001", new Object[]{getEntityName(entityClass), getMemberName(entityClass, byteProperty)});
	}

	/** Returns the cached group rules of the entity, creating them on first use */
	public static ValidationRule getGroupRules(Class referenced) {
		synchronized(groupCache){
			ValidationRule rules = groupCache.get(referenced);
			if (null != rules) {
				return rules;
			}
			rules = createGroupRules(referenced);
			groupCache.put(referenced, rules);
			return rules;
		}
	}
	
	/** Returns the cached class rules of the entity, creating them on first use */
	public static ValidationRule getClassRules(Class referenced) {
		synchronized(classCache){
			ValidationRule rules = classCache.get(referenced);
			if(null != rules){
				return rules;
			}
			// Built under the classCache lock, so each class gets a single ClassRule.
			ValidationRule created = createClassRules(referenced);
			if (null != rules) {
				return rules;
			}
			classCache.put(referenced, created);
			return created;
		}
	}

	
	static boolean isKnownEntity(Class type) {
		// Compared with Class.getName(), so the file must list binary names, such as Outer$Inner
		// for nested classes.
		return knownEntities.contains(type.getName());
	}

	static EntityDescriptor findEntity(Class type) {
		// Never builds a descriptor; returns null when the class has not been described yet.
		synchronized (entityCache) {
			return entityCache.get(type);
		}
	}

	private static EntityDescriptor findEntityFor(Class type, MemberDescriptor field) {
		// Both the owning type and the member's value type must be listed in the entities file.
		if(!isKnownEntity(type))return null;
		if(field == null)return null;
		EntityDescriptor ed = getOrCreateEntity(type);
		if(ed == null) {
			return null;
		}
		Class returned = field.getValueType();
		if(!isKnownEntity(returned)) return null;
		return getOrCreateEntity(returned);
	}
	
	static LocalizedStrings memberEntityName(Class type, MemberDescriptor field){
		EntityDescriptor ed = findEntityFor(type, field);
		if(ed != null){
			return ed.getEntityName();
		}
		return null;
	}
	
	private static Reader openResource(String resource) {
		Reader result = null;
		try {
			result = ResourceUtil.openReader(ValidationRegistry.class.getClassLoader(), resource);
			// A missing resource is only traced here; the null reader goes on to the parser.
			if(log.isTraceEnabled()) log.traceJoined("Reader is null: ", new Boolean(result == null));
		} catch (Exception e) {
			// Any failure is rethrown unchecked, with the resource name in the message.
			throw new ProgramConsistencyException(ValidationRegistry.class, "setup", e, "Exception occured during configuration of a ValidationRegistry. Message = " + e.getMessage() + " , Resource name = " + resource);
		}
		return result;
	}
	
	private static List<String> parseEntityNames(Reader reader) {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			try {
				// Keeps the parser from resolving external entities in the validation file.
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception ignored) {
				// Parser does not support these features; its defaults are kept
			}
			SAXParser parser = factory.newSAXParser();
			XMLReader xmlReader = parser.getXMLReader();
			XmlEventHandler eventHandler = new XmlEventHandler();
			xmlReader.setContentHandler(eventHandler);
			ValidationXmlHandler documentHandler = new ValidationXmlHandler(eventHandler);
			eventHandler.setRootState(documentHandler);
			InputSource source = new InputSource(reader);
			xmlReader.parse(source);
			// Names come back in document order.
			return CollectionUtils.asList(documentHandler.getCollected());
		} catch (Exception e) {
			System.out.println(e.getMessage());
			// The original exception is kept as the cause.
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	/**
	 * <p> Creates the rules of the given type from its entity descriptor. </p>
	 *
	 * @param referenced
	 * @return rules of the type
	 */
	private static ValidationRule createRules(Class referenced) {
		EntityDescriptor ed = getOrCreateEntity(referenced);
		return new DefaultEntityRule(ed);
	}

	private static ValidationRule createGroupRules(Class referenced) {
		EntityDescriptor entityDescriptor = getOrCreateEntity(referenced);
		return new com.misalia.basis.validation.ConstraintValidator(entityDescriptor);
	}
	
	private static ValidationRule createClassRules(Class referenced) {
		EntityDescriptor entityDescriptor = getOrCreateEntity(referenced);
		return new ClassRule(referenced, entityDescriptor);
	}

	/**
	 * <p> Ensures that the <code>{@link EntityDescriptor}</code> is created and
	 * returned always. Current version uses cache </p>
	 */
	static EntityDescriptor getOrCreateEntity(Class referenced) {
		// A single lock covers both lookup and build, so each class is described once even under
		// concurrent calls.
		synchronized (entityCache) {
			EntityDescriptor ed;
			ed = entityCache.get(referenced);
			if (ed != null) {
				return ed;
			}
			ed = EntityDescriptor.forClass(referenced);
			entityCache.put(referenced, ed);
			return ed;
		}
	}

}
