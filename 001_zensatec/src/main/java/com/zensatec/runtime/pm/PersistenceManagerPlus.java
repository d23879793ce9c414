package com.zensatec.runtime.pm;

import javax.jdo.PersistenceManager;

/**
 * PersistenceManagerPlus is the persistence manager of the runtime. Its
 * getSequence(name) gives the named datastore sequence.
 */
public interface PersistenceManagerPlus extends PersistenceManager
{
}
