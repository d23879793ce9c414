package com.zensatec.cloudcompiler.cloudc.common;

import com.zensatec.cloudcompiler.cloudc.common.beans.CloudCompilerException;
import com.zensatec.cloudcompiler.cloudc.common.enums.FileStat;

/**
 * The RPCs that a CloudC server offers, version 1.
 */
public interface CcInterfaceServerInterface_V1
{
    Boolean initialize(String user, String pw, String model, String domain, String country, String client_version) throws CloudCompilerException;

    Boolean commandline(String[] args) throws CloudCompilerException;

    /** the model text follows the request on the stream */
    void parse(Object stream) throws CloudCompilerException;

    String[] check() throws CloudCompilerException;

    /** a zip of the templates follows the request on the stream */
    void sendTemplates(Object stream) throws CloudCompilerException;

    String[] generateFileList() throws CloudCompilerException;

    String[] generate(FileStat[] fileStats) throws CloudCompilerException;

    /** a stream holding a zip of the generated files */
    Object getResults() throws CloudCompilerException;
}
