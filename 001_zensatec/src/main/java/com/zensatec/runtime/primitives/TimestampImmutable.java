package com.zensatec.runtime.primitives;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * An Immutable Timestamp value.  The class simply extends the Timestamp class
 * and does not allow the mutable methods to function.
 *
 */
public class TimestampImmutable extends Timestamp
{
  private static final long serialVersionUID = 400;

  /**
   * Constructs a timestamp object with the current time.
   */
  public TimestampImmutable() { super(System.currentTimeMillis()); }

  public TimestampImmutable(long time) { super(time); }

	/**
	 * super.setNanos is called because this class's own setNanos throws. Copying the nanos keeps
	 * precision finer than the millisecond value from getTime.
	 */
	public TimestampImmutable( Timestamp timestamp) { super(timestamp.getTime()); super.setNanos(timestamp.getNanos()); }

  /**
   * A Date carries only milliseconds, so the nanos are just the fraction of that millisecond.
   */
  public TimestampImmutable(Date date) { super(date.getTime()); }

  /**
   * Same label as PrimitiveTimestamp.typeName.
   */
  public String getTypeName() { return "Timestamp";  }

  /**
   * Not supported; this Timestamp is immutable.
   */
  public void setNanos(int nanos) { throw new UnsupportedOperationException( "This Timestamp is Immutable!");  }

  /**
   * Not supported; this Timestamp is immutable.
   */
  public void setTime( long time) { throw new UnsupportedOperationException( "This Timestamp is Immutable!");  }

  /**
   * Not supported; this Timestamp is immutable.
   */
  public void setDate( int day) { throw new UnsupportedOperationException( "This Timestamp is Immutable!");  }

  /**
   * Not supported; this Timestamp is immutable.
   */
  public void setMonth( int month) { throw new UnsupportedOperationException( "This Timestamp is Immutable!");  }

  /**
   * Not supported; this Timestamp is immutable.
   */
  public void setYear( int year) { throw new UnsupportedOperationException( "This Timestamp is Immutable!");  }

  /**
   * Not supported; this Timestamp is immutable.
   */
  public void setHours( int hours) { throw new UnsupportedOperationException( "This Timestamp is Immutable!");  }

  /**
   * Not supported; this Timestamp is immutable.
   */
  public void setMinutes( int minutes) { throw new UnsupportedOperationException( "This Timestamp is Immutable!");  }

  /**
   * Not supported; this Timestamp is immutable.
   */
  public void setSeconds( int seconds) { throw new UnsupportedOperationException( "This Timestamp is Immutable!");  }
}
