/*
 * Fixed enumeration of four history modes, each pairing a menu name, an int code from 0 to 3 and a
 * description. The arrays _menu, _descriptions and instances run in the same order, so one index
 * names the same constant in all three. Lookup goes by code through a switch, by name or alias
 * through a static map with a numeric-string fallback, or by exact description. Equality is
 * identity, because the private constructor leaves these four constants as the only instances.
 */
package com.zensatec.runtime.primitives;

import com.zensatec.runtime.primitives.abstracts.AbstractEnumeration;
import com.zensatec.runtime.things.Visitor;
import com.zensatec.runtime.util.ArrayIterator;
import com.zensatec.runtime.util.StringUtility;
import com.zensatec.runtime.util.asserts.Assert;

import java.lang.reflect.Method;
import java.util.HashMap;

public final class HistoryMode
	extends AbstractEnumeration
	implements PrimitiveEnumeration
{
	public static final  String typeName = "HistoryMode";

	/**
	 * Keep this order in step with _descriptions and instances, which valueOfDescription pairs by
	 * index.
	 */
	private static final String[]	_menu				= {"NoHistory", "FullHistory",  "JustHistoryLog", "JustPublish"};
	  public static String[] getMenu() { return _menu; }

	public static final String[]	_descriptions	= {"No history or transactions",
																										"Full history logging with transactions",
																										"Just history table logging",
																										"Just transaction logging"};
	  public static String[] getDescriptions() { return _descriptions; }

	/**
	 * Codes 0 to 3 follow array order here; any other int makes valueOf(int) return null.
	 */
	public static final int		NoHistoryInt			=	0;
	public static final HistoryMode  NoHistory				=	new HistoryMode(
			_menu[0],  NoHistoryInt,        _descriptions[0]);

	public static final int		FullHistoryInt		=	1;
	public static final HistoryMode  FullHistory			=	new HistoryMode(
			_menu[1], FullHistoryInt,    _descriptions[1]);

	public static final int		JustHistoryLogInt	=	2;
	public static final HistoryMode  JustHistoryLog		=	new HistoryMode(
			_menu[2],  JustHistoryLogInt, _descriptions[2]);

	public static final int		JustPublishInt			=	3;
	public static final HistoryMode  JustPublish			=	new HistoryMode(
			_menu[3],  JustPublishInt,       _descriptions[3]);

	// Maps menu names and their aliases to the instances
	private static final HashMap hashMap = new HashMap(_menu.length);
	/**
	 * Must come after the constant declarations, because static initialisers run in textual order.
	 * Aliases share instances, so "None" and "NoHistory" both give NoHistory.
	 */
	static
	{ hashMap.put(_menu[0], NoHistory);
    hashMap.put("None",   NoHistory);

	  hashMap.put(_menu[1], FullHistory);
    hashMap.put("Full",   FullHistory);
	  
    hashMap.put(_menu[2], JustHistoryLog);
	  hashMap.put("LogOnly",   JustHistoryLog);
    hashMap.put("JustHistory",   JustHistoryLog);

	  hashMap.put(_menu[3], JustPublish);
    hashMap.put("QueueOnly",   JustPublish);
	  hashMap.put("JustEvents",   JustPublish);
    hashMap.put("JustTransactionQueue",   JustPublish);
	}

	private static final HistoryMode[] instances =
	        							{ NoHistory,
	                        FullHistory,
	                        JustHistoryLog,
	                        JustPublish};

	public static HistoryMode[] getInstances() { return instances; }

	private HistoryMode(String name, int number, String description)
	{ super(name, number, description, 2, PrimitiveType.Enumeration);
	}

	public PrimitiveEnumeration instanceOf(int enumvalue)
	{ return valueOf(enumvalue);
	}

	public PrimitiveEnumeration instanceOf(String string)
	{ return valueOf(string);
	}

	public static HistoryMode valueOf(int enumvalue)
	{ switch(enumvalue)
		{ case NoHistoryInt:			return NoHistory;
		  case FullHistoryInt:		return FullHistory;
      case JustHistoryLogInt:	return JustHistoryLog;
		  case JustPublishInt:		return JustPublish;
		  default: return null;
		}
	}

	/**
	 * The map is tried first and is case-sensitive, so "Full" gives FullHistory. Numeric text is
	 * tried only on a miss: "2" gives JustHistoryLog and "7" gives null.
	 */
	public static HistoryMode valueOf(String string)
	{	Object enumobject = hashMap.get(string);
		if(enumobject == null && StringUtility.isInteger(string))
		{ return valueOf(Integer.parseInt(string));
		}
		return (HistoryMode)enumobject;
	}

	public java.util.Iterator iterator()
	{ return new ArrayIterator(instances);
	}

	public boolean equals(Object o)
	{ // Enumerations have one instance so use identity
		return this == o;
	}

	/**
	 * With identity equality, equal objects are the same object, so hashing the toString result
	 * stays consistent with equals.
	 */
	public int hashCode()
	{ return toString().hashCode();
	}

	public String getTypeName()
	{ return typeName;
	}

	/**
	 * Returns false when the visitor lacks a public visitOfHistoryMode(HistoryMode); after a
	 * successful call it passes decend back, and other reflective failures go to Assert.fail.
	 */
	protected boolean acceptVisit(Visitor visitor, boolean decend)
	{ Assert.assertTrue(visitor.isTypeVisitor());
		try
		{ Method method = visitor.getClass().getMethod("visitOfHistoryMode", HistoryMode.class);
			method.invoke(visitor, this);
		}
		catch(NoSuchMethodException e) { return false; }
		catch(Exception e) { Assert.fail("Internal Error"); }
		return decend;
	}

	  /**
	   * The index of the matching description selects instances at that index, so "Just history
	   * table logging" gives JustHistoryLog; unmatched text gives null.
	   */
	  public HistoryMode valueOfDescription(String description)
	  { for(int ii=0;ii<_descriptions.length;ii++)
	    { if(_descriptions[ii].equals(description))
	        return instances[ii];
	    }
	    return null;
	  }
}
