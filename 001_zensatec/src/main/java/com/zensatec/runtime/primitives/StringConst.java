package com.zensatec.runtime.primitives;

/**
 *  This class collects the global constant strings that are used by the program
 * suite.
 */
public class StringConst
{
  /** Used for string symbolic representation of an empty string.<p> */
  public static final String EmptyString = "";

  /** Used for string symbolic representation for a quoted empty string.<p> */
  public static final String QuotedEmpty = "\"\"";

  /** Used for string symbolic representation for a space.<p> */
  public static final String Space = " ";

  /** Used for string symbolic representation of a boolean equals true.<p> */
  public static final String True = Boolean.toString(true);

  /** Used for string symbolic representation of a boolean equals false.<p> */
  public static final String False = Boolean.toString(false);

  /** Used for string symbolic representation of a simple char equal T.<p> */
  public static final String T = "T";

  /** Used for string symbolic representation of a simple char equal F.<p> */
  public static final String F = "F";

  /** Used for string symbolic representation of a simple char equal Y.<p> */
  public static final String Y = "Y";

  /** Used for string symbolic representation of a simple char equal N.<p> */
  public static final String N = "N";

  /** Used for string symbolic representation of a SqlCharacter T. <p> */
  public static final String TrueQuoted = "'T'";

  /** Used for string symbolic representation of a SqlCharacter F. <p> */
  public static final String FalseQuoted = "'F'";

  /** Used for string symbolic representation of a doubly quoted character T. <p> */
  public static final String TrueDoubleQuoted = "\"T\"";

  /** Used for string symbolic representation of a doubly quoted character F. <p> */
  public static final String FalseDoubleQuoted = "\"F\"";

  /** Used for string symbolic representation of a comma.<p> */
  public static final String Comma = ",";

  /** Used for string symbolic representation of a left parenthesis.<p> */
  public static final String Lparen = "(";

  /** Used for string symbolic representation of a right parenthesis.<p> */
  public static final String Rparen = ")";

  /** Used for string symbolic representation of a left curly brace. <p> */
  public static final String Lcurly = "{";

  /** Used for string symbolic representation of a right curly brace. <p> */
  public static final String Rcurly = "}";

  /** Used for string symbolic representation of an equals char.<p> */
  public static final String Equals = "=";

  /** Used for string symbolic representation of the at char.<p> */
  public static final String AtSign = "@";

  /** Used for string symbolic representation of a double quote.<p> */
  public static final String DoubleQuote = "\"";

    /** Used for string symbolic representation of a single quote.<p> */
  public static final String SingleQuote = "'";

  /**
   * The literal string "null", as opposed to a null reference.
   */
  public static final String Null = "null";

  // String representation of the digit one.
  public static final String One = "1";

  // String representation of the digit zero.
  public static final String Zero = "0";

  /**
   * Replacement text for the five predefined XML entities: ampersand, less-than, greater-than,
   * double quote and apostrophe.
   */
  public static final String XmlAmp = "&amp;";
  public static final String XmlLt = "&lt;";
  public static final String XmlGt = "&gt;";
  public static final String XmlQuot = "&quot;";
  public static final String XmlApos = "&apos;";

  /**
   * Zero-length shared array; with no elements it can be handed to callers without copying.
   */
  public static final String[] emptyStringArray = new String[0];


}
