package com.zensatec.runtime.primitives;

import javax.jdo.PersistenceManager;

/**
 * A PrimitiveNumber whose value is drawn from a named sequence.
 */
public interface PrimitiveSequence extends PrimitiveNumber
{
  /** Returns true if this is in the state Not A Number, false otherwise.
   */
  boolean isNan();

  /** Sets the sequence using the given persistence manager. */
  void setSequence(PersistenceManager pm);

  /**
   * Name of the sequence this number's value is drawn from.
   */
  public String getSequenceName();
}
