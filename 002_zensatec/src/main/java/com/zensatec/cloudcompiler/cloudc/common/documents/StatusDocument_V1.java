package com.zensatec.cloudcompiler.cloudc.common.documents;

/**
 * Document of an older protocol version; its marshals are kept, no method of CloudCMethods carries it.
 */
public class StatusDocument_V1
{
    protected String subsystem;
    protected Integer level;
    protected String message;

    public StatusDocument_V1()
    {
    }

    public String getSubsystem()
    {
        return subsystem;
    }

    public void setSubsystem(String subsystem)
    {
        this.subsystem = subsystem;
    }

    public Integer getLevel()
    {
        return level;
    }

    public void setLevel(Integer level)
    {
        this.level = level;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }
}
