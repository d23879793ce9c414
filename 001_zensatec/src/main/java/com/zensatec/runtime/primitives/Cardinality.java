/*
 * Defines five fixed cardinalities, root, 1..1, 0..1, 1..* and 0..*, numbered 1 to 5, each using
 * its menu string as both name and description. Lookup goes by number through a switch, or by
 * string through a static map that adds "Root" and "/" as aliases of root, falling back to parsing
 * a numeric string. The constructor is private and lookups return only these static instances,
 * which lets equals compare by identity.
 */
package com.zensatec.runtime.primitives;

import com.zensatec.runtime.primitives.abstracts.AbstractEnumeration;
import com.zensatec.runtime.things.Visitor;
import com.zensatec.runtime.util.ArrayIterator;
import com.zensatec.runtime.util.StringUtility;
import com.zensatec.runtime.util.asserts.Assert;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;

final public class Cardinality extends AbstractEnumeration implements PrimitiveEnumeration {

	// A "static" equivalent to typeName() for primitive-visitors
	public final static String typeName = "Cardinality";
	
	///////////////////////////////////////////////////////////////////////////////////////////////

	private final static String[] _menu = 
		new String[] 
			{"root", "1..1",  "0..1", "1..*", "0..*"};

	/**
	 * Menu and descriptions are the same array, so each description equals its name.
	 */
	public final static String[] getMenu() { return _menu; }
	public final static String[] getDescriptions() { return _menu; }

	///////////////////////////////////////////////////////////////////////////////////////////////

	public static final int RootInt = 1;
	/**
	 * Numbers follow menu order: _menu[i] has number i+1.
	 */
	public static final Cardinality Root =
		new Cardinality(_menu[0], RootInt, _menu[0]);

	public static final int OneToOneInt = 2;
	public static final Cardinality OneToOne =
		new Cardinality(_menu[1], OneToOneInt, _menu[1]);

	public static final int ZeroToOneInt = 3;
	public static final Cardinality ZeroToOne =
		new Cardinality(_menu[2], ZeroToOneInt, _menu[2]);

	public static final int OneToManyInt = 4;
	public static final Cardinality OneToMany =
		new Cardinality(_menu[3], OneToManyInt, _menu[3]);

	public static final int ZeroToManyInt = 5;
	public static final Cardinality ZeroToMany =
		new Cardinality(_menu[4], ZeroToManyInt, _menu[4]);



	///////////////////////////////////////////////////////////////////////////////////////////////
	// Maps the names of the enumeration, including aliases, to its instances.

	private final static HashMap hashMap =
		new HashMap(_menu.length);
	static {
		// maps of the first name to the enumeration
		hashMap.put(_menu[0], Root);
		// Static initializers run in textual order, so the instances above already exist here;
		// moving this block above them would store null values. Keys are case-sensitive, so "ROOT"
		// finds nothing.
		hashMap.put("Root", Root);
		hashMap.put("/", Root);

		hashMap.put(_menu[1], OneToOne);
		hashMap.put(_menu[2], ZeroToOne);
		hashMap.put(_menu[3], OneToMany);
		hashMap.put(_menu[4], ZeroToMany);
	}

	///////////////////////////////////////////////////////////////////////////////////////////////

	private final static Cardinality[] instances = new Cardinality[] 
	      {   Root,    OneToOne, ZeroToOne,OneToMany,ZeroToMany };

	/**
	 * The array index is the number minus one, and iterator walks the same order.
	 */
	public static Cardinality[] getInstances() { return instances; }

	/////////////////////////////////////////////////////////////////////////////////////////////////

	private Cardinality(final String name, final int number, final String description) {
		super(name, number, description, 2, PrimitiveType.Enumeration);
	}

	public PrimitiveEnumeration instanceOf(final int enumvalue) {
		return valueOf(enumvalue);
	}

	public PrimitiveEnumeration instanceOf(final String string) {
		return valueOf(string);
	}

	public static Cardinality valueOf(final int number) {
		// Numbers outside 1..5, zero included, return null.
		switch (number) {
                case RootInt: return Root;
                case OneToOneInt: return OneToOne;
                case ZeroToOneInt: return ZeroToOne;
                case OneToManyInt: return OneToMany;
                case ZeroToManyInt: return ZeroToMany;
                default: return null;
                }
	}

	public static Cardinality valueOf(final String string) {
		// The map is tried first, and only a miss is parsed as an integer, so "0..1" and "3" both
		// give ZeroToOne while "9" gives null.
		Object enumobject = hashMap.get(string);
		if (enumobject == null && StringUtility.isInteger(string)) {
			return valueOf(Integer.parseInt(string));
		}
		return (Cardinality) enumobject;
	}

	public java.util.Iterator iterator() { return new ArrayIterator(instances); }

	public boolean equals(final Object o) { return (this==o); }

	public int hashCode() { return this.toString().hashCode(); }

	//////////////////////////////////////////////////////////////////////////////////////////////
	//
	// Visitor Support
	//
	//////////////////////////////////////////////////////////////////////////////////////////////

	// Type name used by primitive visitors
	public String getTypeName() {
		return typeName;
	}

	/**
	 * Calls a public visitOfCardinality(Cardinality) whatever decend is, then returns decend. A
	 * missing method returns false, and any other failure ends in Assert.fail.
	 */
	protected boolean acceptVisit(Visitor visitor, boolean decend) {
		Assert.assertTrue(visitor.isTypeVisitor());
		try {
			Method method = visitor.getClass().getMethod("visitOfCardinality", new Class[] {Cardinality.class});
			method.invoke(visitor,new Object[] {this});
		} catch(NoSuchMethodException e) {
			return false;
		} catch (Exception e) {
			Assert.fail("Internal Error");
		} 
		return decend;
	}

	/**
	 * Returns the Cardinality given its description.
	 */
	public Cardinality valueOfDescription(final String description) {
		return valueOf(description);
	}


}
