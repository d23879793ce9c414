/*
 * Fixed enumeration of thirteen native value kinds, each with a menu name that also serves as its
 * description. Codes 1 to 13 do not follow array order (VarBinary is 13, Timestamp 10, BigDecimal
 * 11, Date 12), so the int switch, not the array index, decides which code means which kind. Name
 * lookup uses a static map of menu names plus lower-case and SQL-style aliases, with a
 * numeric-string fallback, and description lookup is the same as name lookup. In expressions,
 * names such as Integer and Long resolve to these fields rather than to java.lang types.
 */
package com.zensatec.runtime.primitives;

import com.zensatec.runtime.primitives.abstracts.AbstractEnumeration;
import com.zensatec.runtime.things.Visitor;
import com.zensatec.runtime.util.ArrayIterator;
import com.zensatec.runtime.util.StringUtility;
import com.zensatec.runtime.util.asserts.Assert;

import java.lang.reflect.Method;
import java.util.HashMap;

public final class NativeType
	extends AbstractEnumeration
	implements PrimitiveEnumeration
{
	public static final  String typeName = "NativeType";

	/**
	 * Order must match instances, since the two line up by index. "bytes[]" is the menu name of
	 * VarBinary, while "byte[]" is a separate alias for it.
	 */
	private static final String[]	_menu				= 	{
																							"Boolean",
																							"Character",
																							"Long",
																							"Integer",
																							"Short",
																							"Byte",
																							"Float",
																							"Double",
																							"String",
																							"bytes[]",
																							"Timestamp",
																							"Date",
																							"BigDecimal"
                                          };
	  public static String[] getMenu() { return _menu; }
	  /**
	   * Returns the menu array itself, so each description is its name; this is why
	   * valueOfDescription can delegate to valueOf(String).
	   */
	  public static String[] getDescriptions() { return _menu; }


	public static final int		BooleanInt			=	1;
	public static final NativeType  Boolean				=	new NativeType(_menu[0],  BooleanInt,   _menu[0]);

	public static final int		CharacterInt			=	2;
	public static final NativeType  Character			=	new NativeType(_menu[1],  CharacterInt, _menu[1]);

	public static final int		LongInt					=	3;
	public static final NativeType  Long					=	new NativeType(_menu[2], LongInt,       _menu[2]);

	public static final int		IntegerInt		=	4;
	public static final NativeType  Integer			=	new NativeType(_menu[3],  IntegerInt,   _menu[3]);

	public static final int		ShortInt				=	5;
	public static final NativeType  Short					=	new NativeType(_menu[4],  ShortInt,     _menu[4]);

	public static final int		ByteInt	=	6;
	public static final NativeType  Byte	=	new NativeType(_menu[5], ByteInt, _menu[5]);

	public static final int		FloatInt				=	7;
	public static final NativeType  Float					=	new NativeType(_menu[6],        FloatInt,        _menu[6]);

	public static final int		DoubleInt				=	8;
	public static final NativeType  Double				=	new NativeType(_menu[7],      DoubleInt,        _menu[7]);

	public static final int		StringInt				=	9;
	public static final NativeType  String				=	new NativeType(_menu[8],      StringInt,       _menu[8]);

	/**
	 * VarBinary is tenth in the arrays but has code 13, while code 10 is Timestamp, so valueOf(10)
	 * gives Timestamp.
	 */
	public static final int		VarBinaryInt		=	13;
	public static final NativeType  VarBinary		=	new NativeType(_menu[9], VarBinaryInt,       _menu[9]);

	public static final int		TimestampInt				=	10;
	public static final NativeType  Timestamp				=	new NativeType(_menu[10], TimestampInt,      _menu[10]);

	/**
	 * Date has code 12 and BigDecimal has 11, even though Date comes first in the arrays.
	 */
	public static final int		DateInt				=	12;
	public static final NativeType  Date				  =	new NativeType(_menu[11], DateInt, _menu[11]);

	public static final int		BigDecimalInt				=	11;
	public static final NativeType  BigDecimal		  =	new NativeType(_menu[12], BigDecimalInt, _menu[12]);

	// Maps menu names and their aliases to the instances
	private static final HashMap hashMap = new HashMap(_menu.length);
	/**
	 * Must follow all thirteen constants, because static initialisers run in textual order.
	 * Aliases share instances: "Number" and "long" both give Long, and "VarChar", "FixedChar" and
	 * "Clob" all give String.
	 */
	static
	{ hashMap.put(_menu[0],     Boolean);
	  hashMap.put("bool",  Boolean);

	  hashMap.put(_menu[1],  Character);
	  hashMap.put("char",      Character);

	  hashMap.put(_menu[2],   Long);
	  hashMap.put("long",  Long);
	  hashMap.put("Number",    Long);

	  hashMap.put(_menu[3],       Integer);
	  hashMap.put("int",   Integer);

	  hashMap.put(_menu[4],        Short);
	  hashMap.put("short", Short);

	  hashMap.put(_menu[5], Byte);
	  hashMap.put("byte", Byte);

	  hashMap.put(_menu[6],      Float);
	  hashMap.put("float", Float);

	  hashMap.put(_menu[7],     Double);
	  hashMap.put("double", Double);

	  hashMap.put(_menu[8],      String);
	  hashMap.put("VarChar",  String);
	  hashMap.put("FixedChar", String);
	  hashMap.put("Clob",   String);

	  hashMap.put(_menu[9], VarBinary);
	  hashMap.put("byte[]", VarBinary);
	  // Timestamp and Date have no alias, so only their exact menu names match.
	  hashMap.put(_menu[10],      Timestamp);
	  hashMap.put(_menu[11], Date);
	  hashMap.put(_menu[12], BigDecimal);
	  hashMap.put("Decimal",     BigDecimal);
	}

	/**
	 * This is menu order, not code order; getInstances returns this array and iterator walks it in
	 * this order.
	 */
	private static final NativeType[] instances = {
														Boolean,
														Character,
														Long,
														Integer,
														Short,
														Byte,
														Float,
														Double,
														String,
                                                        VarBinary,
														Timestamp,
														Date,
														BigDecimal
															};

	public static NativeType[] getInstances() { return instances; }

	private NativeType(String name, int number, String description)
	{ super(name, number, description, 2, PrimitiveType.Enumeration);
	}

	public PrimitiveEnumeration instanceOf(int enumvalue)
	{ return valueOf(enumvalue);
	}

	public PrimitiveEnumeration instanceOf(String string)
	{ return valueOf(string);
	}

	/**
	 * Codes 1 to 13 are all used without gaps, so 0, 14 and negative values yield null.
	 */
	public static NativeType valueOf(int enumvalue)
	{ switch(enumvalue)
		{ case BooleanInt:			return Boolean;
		  case CharacterInt:		return Character;
		  case LongInt:				  return Long;
		  case IntegerInt:	        return Integer;
		  case ShortInt:				return Short;
		  case ByteInt:		return Byte;
		  case FloatInt:		        return Float;
		  case DoubleInt:		return Double;
		  case StringInt:		return String;
		  case VarBinaryInt:		return VarBinary;
		  case TimestampInt:		    return Timestamp;
		  case BigDecimalInt:	            return BigDecimal;
		  case DateInt:	                    return Date;
		  default: return null;
		}
	}

	/**
	 * An exact, case-sensitive map lookup comes first: "int" and "Integer" give Integer, while
	 * "INT" misses. On a miss, text that parses as an integer goes to valueOf(int), so "13" gives
	 * VarBinary and "20" gives null.
	 */
	public static NativeType valueOf(String string)
	{
		Object enumobject = hashMap.get(string);
		if(enumobject == null && StringUtility.isInteger(string))
		{ // the field Integer hides java.lang.Integer here
			return valueOf(java.lang.Integer.parseInt(string));
		}
		return (NativeType)enumobject;
	}

	public java.util.Iterator iterator()
	{ return new ArrayIterator(instances);
	}

	public boolean equals(Object o)
	{ // Enumerations have one instance so use identity
		return this == o;
	}

	public int hashCode()
	{
		return toString().hashCode();
	}

	public String getTypeName()
	{ return typeName;
	}

	/**
	 * Returns false when the visitor lacks a public visitOfNativeType(NativeType); after a
	 * successful call it returns decend, and any other exception goes to Assert.fail.
	 */
	protected boolean acceptVisit(Visitor visitor, boolean decend)
	{ Assert.assertTrue(visitor.isTypeVisitor());
		try
		{ Method method = visitor.getClass().getMethod("visitOfNativeType", NativeType.class);
			method.invoke(visitor, new Object[] {this});
		}
		catch(NoSuchMethodException e) { return false; }
		catch(Exception e) { Assert.fail("Internal Error"); }
		return decend;
	}

  /**
   * Because descriptions are the menu names, this is a name lookup that also accepts aliases and
   * numeric text, such as "byte[]" for VarBinary or "3" for Long.
   */
  public NativeType valueOfDescription(String description) { return valueOf(description); }
}
