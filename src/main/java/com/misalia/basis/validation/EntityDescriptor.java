package com.misalia.basis.validation;

import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.misalia.basis.markup.LocalizedStrings;
import com.misalia.basis.util.reflect.Reflections;

/**
 * <p> This class is an extractor. Annotations of fields and methods are read
 * and "descriptor" instances are built from that meta-data.
 * Descriptors are used to initialize rule engine instances which perform
 * actual validation tasks
 * </p>
 *
 *
 * @threadsafety Unconditionally safe
 * @see KeyAnnotation
 */
public class EntityDescriptor {

    private final Class type;
    private final LocalizedStrings entityName;
    private final MemberDescriptor[] members;
    private final MemberPair identity;
    private final MemberDescriptor idMember;

    /**
     * <p> Builds an instance of <code>EntityDescriptor</code> for the target
     * class from annotations such as entity, key, etc... on the class and
     * its members.
     * </p>
     */
    public static EntityDescriptor forClass(Class type) {                             // Builds an entity
        // The key, monitored and reference members are each the first matching candidate, so
        // candidate order decides which one wins.
        MemberDescriptor idMd = null;                                        // Will hold the entity id member
        MemberDescriptor rmd = null;                                // Will hold the reference member
        MemberDescriptor amd = null;                             // Will hold the user-oriented Id member if defined
        LocalizedStrings entityName = EntityDescriptor.classEntityName(type);         // This is name of entity. Can be empty

        List<MemberDescriptor> members = new ArrayList<MemberDescriptor>();             // Is the final set of members (can be methods or fields)
        List candidates = new ArrayList();              // Collects both methods and fields to be examined
        // getMethods includes inherited public methods, Object's among them, in no defined order.
        Method[] methods = type.getMethods();           // All public methods of the referenced type including inherited methods
        Method method;                                  // A method reference whose annotations are processed
        for (int i = 0; i < methods.length; i++) {      // For all the methods
            method = methods[i];                        // Keep a reference to it
            // Only no-argument methods can be read as a value, so only they become candidates.
            if (method.getParameterTypes().length == 0) {  // Only parameterless methods (getters) are taken into consideration
                candidates.add(method);            // Add to list of all possible targets
            }
        }
        // Fields are appended after all methods, so an annotated getter is chosen over an
        // annotated field as the first key.
        Reflections.forEachField(type, new FieldCollector(candidates));                       // Collects the fields of the type

        AnnotatedElement element;                      // A reference for the annotated element
        for (Iterator<AnnotatedElement> i = candidates.iterator(); i.hasNext();) {    // For all candidate methods and fields of the type
            element = i.next();                         // Keep a reference for the member under test
            boolean hasKey = (element.getAnnotation(KeyAnnotation.class) != null);  // Whether element defines an identity member or not
            LocalizedStrings memberName = EntityDescriptor.elementEntityName(element);   // This is language dependent name of member. Null if the member has no entity annotation
            // A key member without EntityAnnotation is still kept, with a null name.
            if (!hasKey && (memberName == null)) {  // Skips members that are neither key nor named
                continue;
            }
            boolean uniqueValue = EntityDescriptor.isElementFlagged(element);   // Flag of the unique annotation
            Class valueType = EntityDescriptor.elementClass(element);    // Referenced value type, if declared
            MemberDescriptor newMd;                      // A new member. Can be field based or method based
            if (element instanceof Method) {
                newMd = new MemberDescriptor((Method) element, memberName, uniqueValue, valueType);  // Creates a new member for method
            } else {
                newMd = new MemberDescriptor((Field) element, memberName, uniqueValue, valueType);   // Creates a new member for field
            }
            members.add(newMd);                     // Adds the new member to members list
            // Later key members stay in members but do not replace the id member.
            if (idMd == null && hasKey) {           // The first key member becomes the entity Id member
                idMd = newMd;                       // Sets entity Id member now
            }
            if (amd == null && element.getAnnotation(Monitored.class) != null) {  // Looking for the user-oriented Id member
                amd = newMd;
            }
            if (rmd == null && element.getAnnotation(ReferenceAnnotation.class) != null) {  // The first reference member
                rmd = newMd;
            }
        }
        MemberPair pair = null;
        // A monitored member without any key member is rejected; the check runs after the loop, so
        // member order does not matter.
        if (amd != null) {
            if (idMd == null) {
                throw new IllegalArgumentException("Class [" + type.getName() + "] does not have entity-id. User-oriented Id can not be specified.");
            }
            // rmd is null when no member carries ReferenceAnnotation.
            pair = new MemberPair(rmd, amd);
        }
        // identity is null when no member is monitored.
        return new EntityDescriptor(type, entityName, members, idMd, pair);  // Creates the new instance and returns it
    } // forClass(Class type)

    /**
     * <p> Returns name of target entity (language dependent differs for each
     * culture) </p>
     * <p>If target class has no <code>EntityAnnotation</code> than an empty
     * name is returned.</p>
     *
     * @param type target class
     * @return name of target entity
     */
    private static LocalizedStrings classEntityName(Class type) {
        EntityAnnotation ea = (EntityAnnotation) type.getAnnotation(EntityAnnotation.class);
        // Returns EMPTY rather than null, unlike elementEntityName, whose null marks an unnamed
        // member.
        if (ea == null) {
            return LocalizedStrings.EMPTY;
        }
        if(ea.name() == null){
            return LocalizedStrings.EMPTY;
        }
        return new LocalizedStrings(ea.name());
    }

    /**
     * <p> Returns name of referenced member (language dependent differs for each
     * culture). If referenced member has no <code>EntityAnnotation</code> than
     * null is returned</p>
     *
     * @param element target element
     * @return name of referenced member else null
     */
    private static LocalizedStrings elementEntityName(AnnotatedElement element) {
        EntityAnnotation ea = element.getAnnotation(EntityAnnotation.class);
        // null is the "unnamed" signal that forClass uses to skip members.
        if (ea == null) {
            return null;
        }
        if (ea.name() == null) {
            return LocalizedStrings.EMPTY;
        }
        return new LocalizedStrings(ea.name());
    }

    /**
     * <p> Returns actual type of referenced type. This can be different than
     * declared member type </p>
     * <p>If referenced member has no <code>ReferencedTypeAnnotation</code> than
     * null is returned</p>
     *
     * @return actual type of referenced type
     */
    private static Class elementClass(AnnotatedElement element) {
        ReferencedTypeAnnotation rta = element.getAnnotation(ReferencedTypeAnnotation.class);
        // null means no declared value type, and the member descriptor receives null.
        if (rta == null) {
            return null;
        }
        return rta.type();
    }

    /**
     * <p> Returns the flag of the <code>UniqueAnnotation</code> of the element </p>
     *
     * @return the annotation flag, false if the element has no such annotation
     */
    private static boolean isElementFlagged(AnnotatedElement element) {
        UniqueAnnotation ua = element.getAnnotation(UniqueAnnotation.class);
        // Elements without the annotation count as not unique.
        if (ua == null) {
            return false;
        }
        return ua.value();
    }

    /**
     * <p> Constructs the entity descriptor with parameter values </p>
     */
    private EntityDescriptor(Class entityClass, LocalizedStrings entityName, List<MemberDescriptor> members, MemberDescriptor idMd, MemberPair amd) {
        super();
        this.type = entityClass;
        this.entityName = entityName;
        // The list is copied into an array once; getMembers hands out this same array.
        this.members = members.toArray(new MemberDescriptor[members.size()]);
        this.idMember = idMd;
        identity = amd;
    }

    /** Returns the entity class */
    public Class getType() {
        return type;
    }

    /**
     * Shared array; callers must not modify it.
     */
    public MemberDescriptor[] getMembers() {
        return members;
    }

    /** Returns the name of the entity */
    public LocalizedStrings getEntityName() {
        return entityName;
    }
    public MemberPair getIdentity() {
        return identity;
    }

    public MemberDescriptor getIdMember() {
        return idMember;
    }
    
}
