package com.zensatec.cloudcompiler.cloudc.common.documents;

/**
 * Document of an older protocol version; its marshals are kept, no method of CloudCMethods carries it.
 */
public class IntializeDocument_V1
{
    protected String user;
    protected Integer pin;
    protected String model;

    public IntializeDocument_V1()
    {
    }

    public String getUser()
    {
        return user;
    }

    public void setUser(String user)
    {
        this.user = user;
    }

    public Integer getPin()
    {
        return pin;
    }

    public void setPin(Integer pin)
    {
        this.pin = pin;
    }

    public String getModel()
    {
        return model;
    }

    public void setModel(String model)
    {
        this.model = model;
    }
}
