package com.zensatec.runtime.primitives;

import com.zensatec.runtime.things.Visitor;
import com.zensatec.runtime.util.asserts.Assert;

import java.lang.reflect.Method;

/**
 * Raw is the Object River Raw Data type. It is a byte array that can be created from a
 * hex string such as: 001122, AA33BB, aa33bb.
 * The string must have 2 characters per byte, so it is always of even length.
 * Uppercase and lower case A-F characters are supported in the hex string.
 */
public class RawImpl extends VarBinaryImpl implements Raw
{
  /**
   * Constructor with string parameter.
   * @param hexData     The hex data string to be converted to raw binary form.
   */
  public RawImpl( String hexData)
  {
    super( hexToRaw( hexData));
  }

  /**
   * Constructor with raw data parameter.
   * @param bytes       raw data as an array of bytes.
   */
  public RawImpl( byte[] bytes)
  {
    super( bytes);
  }

  public String toString()
  {
    return rawToHex( bytes);
  }

  /** @return <b>"Raw"</b> This String indicates the type of the Datatype. */
  public String getTypeName() { return Raw.typeName; }

  /**
   * Visits only when doCascade is set, and then returns it unchanged. The visitor method must be
   * public and take a VarBinary parameter.
   */
  public boolean acceptVisit(Visitor visitor, boolean doCascade)
  {
    Assert.assertTrue(visitor.isTypeVisitor());
    try
    {
      if (doCascade)
      {
        Method method =
          visitor.getClass().getMethod("visitOfRaw",
            new Class[] { com.zensatec.runtime.primitives.VarBinary.class});
        // This next call triggers the visit to proceed further down the tree.
        method.invoke(visitor, new Object[] { this });
      }
    }
    catch (NoSuchMethodException nsme)
    { return false;}
    catch (IllegalAccessException iae)
    {
      System.err.println("Visitor class access error. Vistor " + visitor.getClass().toString()
        + " may be nested or non-public!");
      Assert.fail("IllegalAccessException: " + iae.getMessage());
    }
    catch (Exception ex)
    {
      String errMsg = "Internal Error: ";
      if (ex != null)
      {  errMsg = errMsg + ex.getMessage();  }
      Assert.fail( errMsg);
    }
    return doCascade;
  }

  /**
   * Null and empty strings count as hex. Otherwise every character must be 0-9, a-f or A-F.
   */
  protected static boolean isHex(String data)
  {
    boolean isHex = true;
    if (data != null)
    {
      char[] chars = data.toCharArray();
      for (final char c : chars)
      {
        if (!(((c >= '0') && (c <= '9')) || ((c >= 'a') && (c <= 'f')) || ((c >= 'A') && (c <= 'F'))))
        {
          isHex = false;
          break;
        }
      }
    }
    return isHex;
  }

  /**
   * Two hex characters make one byte, so "001199aaff" gives 5 bytes. Null input returns null.
   * Odd-length or non-hex text goes to Assert.fail instead.
   */
  public static byte[] hexToRaw(String hexData)
  {
    byte[] bytes = null;

    if (isHex(hexData))
    {
      // The null check sits inside the even-length test because null already passed isHex.
      if ((hexData == null) || (hexData.length() % 2) == 0)
      {
        if (hexData != null)
        {
          bytes = new byte[hexData.length()/2];
          for (int ii=0; ii < hexData.length(); ii+=2)
          {
            String strByte = hexData.substring(ii, ii+2);
            int intByte = Integer.parseInt(strByte, 16);
            // The cast keeps the low 8 bits, so "ff" (255) is stored as -1.
            bytes[ii/2] = (byte) intByte;
          }
        }
      }
      else
      {
        Assert.fail("Raw must be created by using a hex string with even length.");
      }
    }
    else
    {
      Assert.fail("Raw must be created by using a hex string.");
    }

    return bytes;
  }

  public static String rawToHex(byte[] bytes)
  {
    String hexData = null;
    if (bytes != null)
    {
      StringBuilder hexStringBuilder = new StringBuilder();
      for (byte b : bytes)
      {
        // Masking removes sign extension, so the byte -1 becomes 255 and prints as "ff".
        final int i = (int)b & 0xff;
        String hexStr = Integer.toHexString(i);
        // Pads single digits so every byte takes two characters: 10 gives "a", padded to "0a". The
        // output is always lower case.
        if (hexStr.length() == 1)
        {  hexStr = "0" + hexStr;  }
        hexStringBuilder.append(hexStr);
      }
      hexData = hexStringBuilder.toString();
    }
    return hexData;
  }

  public static void main( String args[])
  {
    String data = "001199aaff";
    RawImpl raw = new RawImpl( data);
    System.out.println( "data: " + data + ", raw string: " + raw);
  }

}
