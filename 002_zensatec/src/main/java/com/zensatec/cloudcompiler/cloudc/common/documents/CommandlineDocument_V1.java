/*
 * Bean for the arguments of commandline, which JsonCommandlineDocument_V1 marshals as a JSON array
 * of strings.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents;

public class CommandlineDocument_V1
{
    protected String[] args;

    public CommandlineDocument_V1()
    {
    }

    public CommandlineDocument_V1(String[] args)
    {
        this.args = args;
    }

    public String[] getArgs()
    {
        return args;
    }

    public void setArgs(String[] args)
    {
        this.args = args;
    }
}
