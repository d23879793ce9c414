/*
 * Fixed enumeration of four resource kinds, File, Jar, Http and Https, numbered 1 to 4, where each
 * name is also its description. The constants are created once in static fields. They are looked
 * up by number through a switch, or by name through a map that accepts both the capitalised and
 * the lowercase spelling. Equality is identity, so only the shared constants compare equal.
 */
package com.zensatec.runtime.util.resource;

import com.zensatec.runtime.primitives.PrimitiveEnumeration;
import com.zensatec.runtime.primitives.PrimitiveType;
import com.zensatec.runtime.primitives.abstracts.AbstractEnumeration;
import com.zensatec.runtime.things.Visitor;
import com.zensatec.runtime.util.ArrayIterator;
import com.zensatec.runtime.util.StringUtility;
import com.zensatec.runtime.util.asserts.Assert;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;

public final class ResourceType extends AbstractEnumeration implements PrimitiveEnumeration {

    public static final String typeName = "ResourceType";

    private final static String[] _menu = {"File", "Jar", "Http", "Https"};
    public static String[] getMenu() { return _menu;}
    public static String[] getDescriptions() { return _menu;}

    public static final int FileInt = 1;
    public static final ResourceType File = new ResourceType(_menu[0], FileInt, _menu[0]);
    public static final int JarInt = 2;
    public static final ResourceType Jar = new ResourceType(_menu[1], JarInt, _menu[1]);
    public static final int HttpInt = 3;
    public static final ResourceType Http = new ResourceType(_menu[2], HttpInt, _menu[2]);
    public static final int HttpsInt = 4;
    public static final ResourceType Https = new ResourceType(_menu[3], HttpsInt, _menu[3]);

    /**
     * The static block fills this with eight keys, two for each constant; for example, both "Http"
     * and "http" map to Http.
     */
    private static final HashMap hashMap = new HashMap(_menu.length);

    static {
        hashMap.put(_menu[0], File);
        hashMap.put("file", File);
        hashMap.put(_menu[1], Jar);
        hashMap.put("jar", Jar);
        hashMap.put(_menu[2], Http);
        hashMap.put("http", Http);
        hashMap.put(_menu[3], Https);
        hashMap.put("https", Https);
    }

    /**
     * The order matches the numbers 1 to 4, and iterator walks the array in this order.
     */
    private final static ResourceType[] instances = {File, Jar, Http, Https};

    public static ResourceType[] getInstances() {
        return instances;
    }

    private ResourceType(String name, int number, String description) {
        super(name, number, description, 2, PrimitiveType.Enumeration);
    }

    public PrimitiveEnumeration instanceOf(int enumvalue) { return valueOf(enumvalue); }

    public PrimitiveEnumeration instanceOf(String string) {
        return valueOf(string);
    }

    /**
     * Any number outside 1 to 4, including 0, yields null.
     */
    public static ResourceType valueOf(int enumvalue) {
        switch( enumvalue ) {
            case FileInt : return File;
            case JarInt : return Jar;
            case HttpInt : return Http;
            case HttpsInt : return Https;
            default : return null;
        }
    }

    public static ResourceType valueOf(String string) {
        Object enumobject = hashMap.get(string);
        // Falls back to a number when the name is unknown, so "3" gives Http and "7" gives null;
        // other spellings such as "HTTP" also give null.
        if( enumobject == null && StringUtility.isInteger(string) ) return valueOf(Integer.parseInt(string));
        return (ResourceType)enumobject;
    }

    public Iterator iterator() { return new ArrayIterator(instances); }

    public boolean equals(Object o) { return this == o; }

    /**
     * Hashes the string form, which stays consistent with equals because equal objects are the
     * same object.
     */
    public int hashCode() { return toString().hashCode(); }

    public String getTypeName() { return typeName; }

    /**
     * Calls the visitor's public visitOfResourceType(ResourceType) by reflection. It returns false
     * when the visitor has no such method and otherwise returns decend, while any other failure
     * during the call ends in Assert.fail.
     */
    protected boolean acceptVisit(Visitor visitor, boolean decend) {
        Assert.assertTrue(visitor.isTypeVisitor());
        try {
            Method method = visitor.getClass().getMethod("visitOfResourceType",new Class[]{ResourceType.class});
            method.invoke(visitor, new Object[]{this});
        }catch( NoSuchMethodException e ) {
            return false;
        }catch( Exception e ) {
            Assert.fail("Internal Error");
        }
        return decend;
    }

    /**
     * Descriptions equal names, so this is a name lookup.
     */
    public ResourceType valueOfDescription(String description) { return valueOf(description); }

}
