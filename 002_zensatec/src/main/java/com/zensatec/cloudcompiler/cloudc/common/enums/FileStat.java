/*
 * Defines the three fixed FileStat values (Exist, ReadOnly and DoesNotExist). Each value is a
 * singleton that carries a name, an int code and a matching Java enum constant. Lookups go by int
 * code through valueOf(int), or by name through valueOf(String), which uses a name-keyed map and
 * falls back to reading the string as an int code. The static fields depend on textual order:
 * _menu must be set before the instances that use it, and the instances before the map and array
 * that hold them. Visits reach a visitor's visitOfFileStat method by reflection.
 */
package com.zensatec.cloudcompiler.cloudc.common.enums;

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

/**
 * Enumeration of the state of a file the server generates, in the client's output directory.
 * See the description for PrimitiveType.
 */
public final class FileStat extends AbstractEnumeration
                                  implements PrimitiveEnumeration
{
  public final static String typeName = "FileStat";

  public enum FileStatEnum { Exist, ReadOnly, DoesNotExist }

  /**
   * The names also serve as descriptions, and indexes 0 to 2 match the instances below, so
   * reordering this array renames them.
   */
  private static final String[] _menu = { "Exist", "ReadOnly", "DoesNotExist" };
  public static String[] getMenu() { return _menu; }
  public static String[] getDescriptions() { return _menu; }

  /**
   * Codes start at 1; valueOf(int) returns null for 0 or any other code not listed here.
   */
  public static final int ExistInt = 1;
  public static final FileStat Exist_instance  = new FileStat( _menu[0], ExistInt, _menu[0], FileStatEnum.Exist);

  public static final int ReadOnlyInt = 2;
  public static final FileStat ReadOnly_instance  = new FileStat( _menu[1], ReadOnlyInt, _menu[1], FileStatEnum.ReadOnly);

  public static final int DoesNotExistInt = 3;
  public static final FileStat DoesNotExist_instance  = new FileStat( _menu[2], DoesNotExistInt, _menu[2], FileStatEnum.DoesNotExist);

	private static final HashMap hashMap = new HashMap(_menu.length);
  static
  {
    hashMap.put(_menu[0], Exist_instance);
    hashMap.put(_menu[1], ReadOnly_instance);
    hashMap.put(_menu[2], DoesNotExist_instance);
  }

	/**
	 * getInstances hands out this array itself, so a caller that writes into it changes what
	 * iterator() walks.
	 */
	private  static final FileStat[] instances =
  {
    Exist_instance, ReadOnly_instance, DoesNotExist_instance
  };

	public static FileStat[] getInstances() { return instances; }

  private final FileStatEnum enumeration;

	/**
	 * The constructor is private, so these three constants are the only instances, which lets
	 * equals compare references.
	 */
	private FileStat( String name, int index, String comment, FileStatEnum enumeration)
	{ super( name, index, comment, 12, PrimitiveType.Enumeration); this.enumeration = enumeration; }

  public FileStatEnum getEnumeration() { return enumeration; }

	public PrimitiveEnumeration instanceOf(int enumvalue) { return valueOf(enumvalue); }

	public PrimitiveEnumeration instanceOf(String string) { return valueOf( string); }

	public static FileStat valueOf(int enumvalue)
	{
		switch(enumvalue)
		{
			case ExistInt : return Exist_instance;
			case ReadOnlyInt : return ReadOnly_instance;
			case DoesNotExistInt : return DoesNotExist_instance;
			default: return null;
		}

	}

	/**
	 * For example, "ReadOnly" is found in the map; "2" is not, but it passes isInteger and yields
	 * ReadOnly_instance through valueOf(2); "7" and any unknown name yield null.
	 */
	public static FileStat valueOf(String string)
	{
		Object enumobject = hashMap.get(string);
		if((enumobject == null) && StringUtility.isInteger(string))
			return valueOf( Integer.parseInt(string));
		return( (FileStat) enumobject);
	}

	public Iterator iterator() { return new ArrayIterator(instances); }

  public boolean equals(Object o) { return this == o; }

  /**
   * Equal objects are the same object, so a hash taken from toString() agrees with equals.
   */
  public int hashCode() { return toString().hashCode(); }

	public String getTypeName() { return typeName; }

  /**
   * Looks up a public visitOfFileStat(FileStat) on the visitor's class. If there is none, the
   * method returns false so the walk does not descend. Any other failure, including an exception
   * thrown inside the visit method, ends in Assert.fail.
   */
  protected boolean acceptVisit(Visitor visitor, boolean decend)
  {
    Assert.assertTrue(visitor.isTypeVisitor());
    try
    {
      Method method = visitor.getClass().getMethod
                           ("visitOfFileStat",
                            new Class[] { FileStat.class});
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

}
