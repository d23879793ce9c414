/*
 * Fixed enumeration of four history operations, Insert, Update, Delete and Unchanged, with int
 * codes 1 to 4. Menu names, descriptions and instances are parallel arrays in one order, and the
 * descriptions reuse the menu names. Lookup goes by code through a switch, by exact name through a
 * static map with a numeric-string fallback, or by description. Equality is identity over these
 * four constants.
 */
package com.zensatec.runtime.primitives;

import com.zensatec.runtime.primitives.abstracts.AbstractEnumeration;
import com.zensatec.runtime.things.Visitor;
import com.zensatec.runtime.util.ArrayIterator;
import com.zensatec.runtime.util.StringUtility;
import com.zensatec.runtime.util.asserts.Assert;

import java.lang.reflect.Method;
import java.util.HashMap;

public final class HistoryOperationType
	extends AbstractEnumeration
	implements PrimitiveEnumeration
{
	public static final  String typeName = "HistoryOperationType";

	private static final String[]	_menu				= {"Insert", "Update",  "Delete", "Unchanged"};
	  public static String[] getMenu() { return _menu; }

	/**
	 * These are the same strings as _menu, so valueOfDescription("Delete") and valueOf("Delete")
	 * return the same constant.
	 */
	public static final String[]	_descriptions	= {_menu[0], _menu[1], _menu[2], _menu[3]};
	  public static String[] getDescriptions() { return _descriptions; }

	/**
	 * Codes start at 1, one above the array index: instances[code - 1] is the matching constant,
	 * and valueOf(0) returns null.
	 */
	public static final int		InsertInt			=	1;
	public static final HistoryOperationType  Insert				=	new HistoryOperationType(
			_menu[0],  InsertInt,        _descriptions[0]);

	public static final int		UpdateInt		=	2;
	public static final HistoryOperationType  Update			=	new HistoryOperationType(
			_menu[1], UpdateInt,    _descriptions[1]);

	public static final int		DeleteInt	=	3;
	public static final HistoryOperationType  Delete		=	new HistoryOperationType(
			_menu[2],  DeleteInt, _descriptions[2]);

	public static final int		UnchangedInt			=	4;
	public static final HistoryOperationType  Unchanged			=	new HistoryOperationType(
			_menu[3],  UnchangedInt,       _descriptions[3]);

	private static final HashMap hashMap = new HashMap(_menu.length);
	/**
	 * Only the four exact names are keys, with no aliases. The block must follow the constants so
	 * that no null values are stored.
	 */
	static
	{ hashMap.put(_menu[0], Insert);
	  hashMap.put(_menu[1], Update);
	  hashMap.put(_menu[2], Delete);
	  hashMap.put(_menu[3], Unchanged);
	}

	private static final HistoryOperationType[] instances =
	        							{ Insert,
	                        Update,
	                        Delete,
	                        Unchanged};

	public static HistoryOperationType[] getInstances() { return instances; }

	private HistoryOperationType(String name, int number, String description)
	{ super(name, number, description, 2, PrimitiveType.Enumeration);
	}

	public PrimitiveEnumeration instanceOf(int enumvalue)
	{ return valueOf(enumvalue);
	}

	public PrimitiveEnumeration instanceOf(String string)
	{ return valueOf(string);
	}

	public static HistoryOperationType valueOf(int enumvalue)
	{ switch(enumvalue)
		{ case InsertInt:			return Insert;
		  case UpdateInt:		return Update;
      case DeleteInt:	return Delete;
		  case UnchangedInt:		return Unchanged;
		  default: return null;
		}
	}

	/**
	 * Keys are case-sensitive, so "insert" misses and, not being numeric, yields null; "3" misses
	 * the map and gives Delete through valueOf(int).
	 */
	public static HistoryOperationType valueOf(String string)
	{	Object enumobject = hashMap.get(string);
		if(enumobject == null && StringUtility.isInteger(string))
		{ return valueOf(Integer.parseInt(string));
		}
		return (HistoryOperationType)enumobject;
	}

	public java.util.Iterator iterator()
	{ return new ArrayIterator(instances);
	}

	public boolean equals(Object o)
	{ // Enumerations have one instance so use identity
		return this == o;
	}

	public int hashCode()
	{ return toString().hashCode();
	}

	public String getTypeName()
	{ return typeName;
	}

	/**
	 * Returns false if the visitor lacks a public
	 * visitOfHistoryOperationType(HistoryOperationType); after a successful call it returns the
	 * caller's decend flag.
	 */
	protected boolean acceptVisit(Visitor visitor, boolean decend)
	{ Assert.assertTrue(visitor.isTypeVisitor());
		try
		{ Method method = visitor.getClass().getMethod("visitOfHistoryOperationType", HistoryOperationType.class);
			method.invoke(visitor, this);
		}
		catch(NoSuchMethodException e) { return false; }
		catch(Exception e) { Assert.fail("Internal Error"); }
		return decend;
	}

	  /**
	   * Scans the descriptions and returns the instance at the matching index, or null when
	   * nothing matches.
	   */
	  public HistoryOperationType valueOfDescription(String description)
	  { for(int ii=0;ii<_descriptions.length;ii++)
	    { if(_descriptions[ii].equals(description))
	        return instances[ii];
	    }
	    return null;
	  }
}
