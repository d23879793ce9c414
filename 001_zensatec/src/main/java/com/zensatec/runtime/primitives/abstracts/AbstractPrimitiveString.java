/*
 * Holds a string with a size limit and a primitive type; FixedChar values are brought to exactly
 * the limit on construction, while other types keep the string as given. Ordering, equality and
 * hashing use only the text.
 */
package com.zensatec.runtime.primitives.abstracts;

import com.zensatec.runtime.primitives.PrimitiveString;
import com.zensatec.runtime.primitives.PrimitiveType;
import com.zensatec.runtime.util.StringUtility;

/**
 * AbstractPrimitiveString.
 */
public abstract class AbstractPrimitiveString extends AbstractPrimitive implements PrimitiveString
{
  protected String string;
  protected int maxSize;

// ----------------------------------------------------------------
// Construcotr
// ----------------------------------------------------------------

  /**
   * @param string
   * @param maxSize
   */
  public AbstractPrimitiveString(String string, int maxSize, PrimitiveType type)
  {
    super(type);
    if (type==PrimitiveType.FixedChar) {
        // For FixedChar a null string fails here with NullPointerException.
        int len = string.length();
        if (len<maxSize) {
            // Shorter strings go to StringUtility.pad with a space, longer ones to
            // StringUtility.truncate, e.g. "ab" under limit 5 is padded.
            this.string = StringUtility.pad(string, ' ', maxSize);
        } else if (len>maxSize) {
            this.string = StringUtility.truncate(string, maxSize);
        } else {
            this.string = string;
        }
    } else {
        this.string = string;
    }
    // maxSize is recorded but not enforced for non-FixedChar types.
    this.maxSize = maxSize;
  }

// ----------------------------------------------------------------
// Methods overrides
// ----------------------------------------------------------------

  public int compareTo(Object o)
  {
    AbstractPrimitiveString ao = (AbstractPrimitiveString)o;
    return string.compareTo(ao.string);
  }

  public int getMaxSize()
  {
    return maxSize;
  }

  public String toString()
  {
    return string;
  }

  public boolean equals(Object object)
  {
    if (this == object) {
      return true;
    }
    if (!(object instanceof AbstractPrimitiveString)) {
      return false;
    }
    AbstractPrimitiveString as = (AbstractPrimitiveString)object;
    // maxSize and type are ignored, so a FixedChar and another string primitive with identical
    // text are equal, FixedChar padding counting as text.
    return as.string.equals(string);
  }

  public int hashCode()
  {
    return string.hashCode();
  }

}
