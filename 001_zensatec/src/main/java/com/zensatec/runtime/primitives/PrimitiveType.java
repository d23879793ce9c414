/*
 * A closed set of type values, one static instance per entry in the description array, each bound
 * to an integer code that is not always its array position. Values are found by code through a
 * switch, or by description through a map that falls back to the code lookup for numeric strings.
 * The iterator walks them in declaration order. The static fields depend on initialization order:
 * descriptions first, then the instances, then the map and array built from them.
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

/**
 * Enumeration of the primitive types. Each value is bound to an integer index
 * and can be looked up by index or by its description.
 */
public final class PrimitiveType extends AbstractEnumeration
                                  implements PrimitiveEnumeration
{
  public final static String typeName = "PrimitiveType";

  /**
   * Descriptions in slot order; each one is both the name and the comment of the instance built
   * from the same slot, and its map key. It must stay declared above the constants, which read it
   * during static initialization.
   */
  private static final String[] _menu =
  {
    /* Primitives */
    "Boolean", "Character", "Number", "Decimal", "VarChar", "FixedChar", "Clob",
    "Enumeration", "Code", "Timestamp", "Date",
    /* Aggregates */
    "Struct", "Persistent", "Sequence", "IdentitySequence",
    /* Big Primitives */
    "VarBinary", "Blob",
    /* Domains */
    "Bean"
  };
  /**
   * Returns the description array itself, not a copy; getDescriptions returns the same array.
   */
  public static String[] getMenu() { return _menu; }
  public static String[] getDescriptions() { return _menu; }

 /* Primitives */
  public static final int BooleanInt = 1;
  public static final PrimitiveType Boolean  = new PrimitiveType( _menu[0], BooleanInt, _menu[0]);
  public static final int CharacterInt = 2;
  public static final PrimitiveType Character = new PrimitiveType( _menu[1], CharacterInt, _menu[1]);
  public static final int NumberInt = 3;
  public static final PrimitiveType Number = new PrimitiveType( _menu[2], NumberInt, _menu[2]);
  public static final int DecimalInt = 4;
  public static final PrimitiveType Decimal = new PrimitiveType( _menu[3], DecimalInt, _menu[3]);
  public static final int VarCharInt = 5;
  public static final PrimitiveType VarChar = new PrimitiveType( _menu[4], VarCharInt, _menu[4]);
  public static final int FixedCharInt = 6;
  public static final PrimitiveType FixedChar = new PrimitiveType( _menu[5], FixedCharInt, _menu[5]);
  public static final int ClobInt = 7;
  public static final PrimitiveType Clob = new PrimitiveType( _menu[6], ClobInt, _menu[6]);
  public static final int EnumerationInt = 8;
  public static final PrimitiveType Enumeration = new PrimitiveType( _menu[7], EnumerationInt, _menu[7]);
  /**
   * Codes are not positions: Code sits at _menu[8] but carries code 10, while Timestamp at
   * _menu[9] carries 9. Codes 17 and 19 are unused, so valueOf returns null for them.
   */
  public static final int CodeInt = 10;
  public static final PrimitiveType Code = new PrimitiveType( _menu[8], CodeInt, _menu[8]);
  public static final int TimestampInt = 9;
  public static final PrimitiveType Timestamp = new PrimitiveType( _menu[9], TimestampInt, _menu[9]);
  public static final int DateInt = 14;
  public static final PrimitiveType Date = new PrimitiveType( _menu[10], DateInt, _menu[10]);
  /* Aggregates */
  public static final int StructInt = 11;
  public static final PrimitiveType Struct  = new PrimitiveType( _menu[11], StructInt, _menu[11]);
  public static final int PersistentInt = 12;
  public static final PrimitiveType Persistent  = new PrimitiveType( _menu[12], PersistentInt, _menu[12]);
  public static final int SequenceInt = 13;
  public static final PrimitiveType Sequence  = new PrimitiveType( _menu[13], SequenceInt, _menu[13]);
  public static final int IdentitySequenceInt = 15;
  public static final PrimitiveType IdentitySequence = new PrimitiveType( _menu[14], IdentitySequenceInt, _menu[14]);
  /* Big Primitives */
  public static final int VarBinaryInt = 16;
  public static final PrimitiveType VarBinary = new PrimitiveType( _menu[15], VarBinaryInt, _menu[15]);
  public static final int BlobInt = 18;
  public static final PrimitiveType Blob = new PrimitiveType( _menu[16], BlobInt, _menu[16]);
  /* Domains */
  public static final int BeanInt = 20;
  public static final PrimitiveType Bean = new PrimitiveType( _menu[17], BeanInt, _menu[17]);

	/**
	 * Map from description to instance, sized to the description count. Its static block must run
	 * after every constant above is assigned, or it would store nulls.
	 */
	private static final HashMap hashMap = new HashMap(_menu.length);
  static
  {
    hashMap.put(_menu[0], Boolean);
    hashMap.put(_menu[1], Character);
    hashMap.put(_menu[2], Number);
    hashMap.put(_menu[3], Decimal);
    hashMap.put(_menu[4], VarChar);
    hashMap.put(_menu[5], FixedChar);
    hashMap.put(_menu[6], Clob);
    hashMap.put(_menu[7], Enumeration);
    hashMap.put(_menu[8], Code);
    hashMap.put(_menu[9], Timestamp);
    hashMap.put(_menu[10], Date);
    hashMap.put(_menu[11], Struct);
    hashMap.put(_menu[12], Persistent);
    hashMap.put(_menu[13], Sequence);
    hashMap.put(_menu[14], IdentitySequence);
    hashMap.put(_menu[15], VarBinary);
    hashMap.put(_menu[16], Blob);
    hashMap.put(_menu[17], Bean);
  }

	/**
	 * Declaration-order list behind iterator and getInstances, so iteration follows array slots
	 * and Code comes before Timestamp even though its code is higher.
	 */
	private  static final PrimitiveType[] instances =
  {
  /* Primitives */
     Boolean, Character, Number, Decimal, VarChar, FixedChar, Clob, Enumeration, Code, Timestamp, Date,
    /* Aggregates */
     Struct, Persistent, Sequence, IdentitySequence,
    /* Big Primitives */
    VarBinary, Blob,
    /* Domains */
    Bean
  };

	public static PrimitiveType[] getInstances() { return instances; }

	/**
	 * Private, so the constants above are the only instances, and equals can compare by identity.
	 */
	private PrimitiveType( String name, int index, String comment)
	{ super( name, index, comment, 2, Enumeration); }

	/**
	 * Instance-side lookups delegate to the static valueOf methods, so any member can resolve any
	 * other.
	 */
	public PrimitiveEnumeration instanceOf(int enumvalue) { return valueOf(enumvalue); }

	public PrimitiveEnumeration instanceOf(String string) { return valueOf( string); }

	/**
	 * Maps a code back to its instance: 14 gives Date and 10 gives Code. Any other code, including
	 * 0 and negatives, gives null.
	 */
	public static PrimitiveType valueOf( int enumvalue)
	{
		switch(enumvalue)
		{
			/* Primitives */
      case BooleanInt : return Boolean;
			case CharacterInt : return Character;
			case NumberInt : return Number;
			case DecimalInt : return Decimal;
			case VarCharInt : return VarChar;
			case FixedCharInt : return FixedChar;
			case ClobInt : return Clob;
			case EnumerationInt : return Enumeration;
			case CodeInt : return Code;
			case TimestampInt : return Timestamp;
			case DateInt : return Date;
			/* Aggregates */
			case StructInt : return Struct;
			case PersistentInt : return Persistent;
			case SequenceInt : return Sequence;
			case IdentitySequenceInt : return IdentitySequence;
			/* Big Primitives */
			case VarBinaryInt : return VarBinary;
			case BlobInt : return Blob;
			/* Domains */
      case BeanInt : return Bean;
			default: return null;
		}

	}
	/**
	 * Tries the exact description first, then treats an integer string as a code. "Decimal" and
	 * "4" both give Decimal, while "17" gives null because no case matches it.
	 */
	public static PrimitiveType valueOf(String string)
	{
		Object enumobject = hashMap.get(string);
		if((enumobject == null) && StringUtility.isInteger(string))
			return valueOf( Integer.parseInt(string));
		return( (PrimitiveType) enumobject);
	}

	public Iterator iterator() { return new ArrayIterator(instances); }

  public boolean equals(Object o) { return this == o; }

  /**
   * Consistent with identity equals, since each value exists once; the hash comes from the
   * superclass's string form.
   */
  public int hashCode() { return toString().hashCode(); }

	public String getTypeName() { return typeName; }

  /**
   * Finds a public visitOfPrimitiveType(PrimitiveType) on the visitor's runtime class, inherited
   * ones included, and calls it with this value. It returns false when the method is absent. Any
   * other failure, including an exception thrown inside the visit, goes to Assert.fail. Otherwise
   * it returns the caller's decend flag unchanged, and the visit runs whatever that flag is.
   */
  protected boolean acceptVisit(Visitor visitor, boolean decend)
  {
    Assert.assertTrue(visitor.isTypeVisitor());
    try
    {
      Method method = visitor.getClass().getMethod
                         ("visitOfPrimitiveType",
                          new Class[] { com.zensatec.runtime.primitives.PrimitiveType.class});
      // This next call triggers the visit to proceed further down the tree.
      method.invoke(visitor, new Object[] { this });
    }
    catch (NoSuchMethodException nsme)
    { decend = false; }
    catch (Exception ex)
    {
      Assert.fail("Internal Error");
    }
    return decend;
  }

	/**
   * Returns the Primitive Type associated with the input description.
   */
	public PrimitiveType valueOfDescription( String description)
  { return valueOf( description);  }

}
