package com.zensatec.runtime.things;

/**
 * Things enumerates the kinds of Thing.
 */
public enum Things
{
    Bean
}
