package com.zensatec.runtime.things;

/**
 * Thing is an identifiable object of a given kind.
 */
public interface Thing
{
    String getIdentifier();
    Things getThingType();
}
