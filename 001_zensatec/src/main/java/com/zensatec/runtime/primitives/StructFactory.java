/*
 * Turns a struct string into a Struct by loading a factory class named after the text before the
 * first "(" and calling its static valueOf(String) reflectively.
 */
package com.zensatec.runtime.primitives;

import com.zensatec.runtime.util.asserts.Assert;

import java.lang.reflect.Method;

/**
 * This class provides the general composition patterns and alternative
 * implementation of Struct objects.
 *
 */
public class StructFactory
{
  /**
   * The suffix check runs before the name is built. For "AggType(1234,\"jane doe\").Struct" the
   * factory is primitives.AggTypeFactory, and it receives the whole string. A string with no "("
   * makes indexOf return -1, and substring then throws.
   */
  public static Struct valueOf( String structString)
  {
    if (structString == null)
      return null;
    Assert.assertTrue( "Invalid Struct format:" + structString, structString.endsWith( Struct.suffix));
    StringBuffer className = new StringBuffer(64).append("primitives.")
                          .append( structString.substring( 0, structString.indexOf(StringConst.Lparen)))
                          .append( "Factory");
    // getDeclaredMethod finds only methods declared on that class itself, and invoke with a null
    // target needs the method to be static.
    try
    {
      // following line may generate ClassNotFoundException
      Class structClassFactory = Class.forName( className.toString());
      // following line may generate NoSuchMethodException
      Method method = structClassFactory.getDeclaredMethod( "valueOf", new Class[] {String.class});

      // following line may generate IllegalAccessException,
      // InvocationTargetException, etc.
      return (Struct)method.invoke( null, new Object[] {structString});
    }
    catch (ClassNotFoundException ce)
    {
      ce.printStackTrace();
      Assert.fail( "Struct Class " + className + " Not Found?");
    }
    catch (NoSuchMethodException nsme)
    {
      nsme.printStackTrace();
      Assert.fail( "Internal Error: " + className + "(String) Constructor not found?");
    }
    catch( Exception e)
    {
      e.printStackTrace();
      Assert.fail( "Internal Error: " + className + "(String) Constructor?");
    }
    // Reached only after a failure has been printed and reported through Assert.fail.
    return null;
  }

  public static void main( String args[])
  {
    String str = "AggType(1234,\"jane doe\").Struct";
    Struct struct = valueOf( str);
    System.out.println( struct.toString());
  }
}
