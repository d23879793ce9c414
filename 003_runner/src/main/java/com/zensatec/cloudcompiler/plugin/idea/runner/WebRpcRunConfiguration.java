/*
 * Run configuration that keeps the project, the factory that made it and its name, all fixed at
 * construction and returned unchanged by the getters.
 */
package com.zensatec.cloudcompiler.plugin.idea.runner;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.openapi.project.Project;

public class WebRpcRunConfiguration implements RunConfiguration {

    /**
     * All three fields are final, so a different name needs a new instance.
     */
    private final Project myProject;
    private final ConfigurationFactory myFactory;
    private final String myName;

    public WebRpcRunConfiguration(Project project, ConfigurationFactory factory, String name) {
        myProject = project;
        myFactory = factory;
        myName = name;
    }

    public Project getProject() {
        return myProject;
    }

    public ConfigurationFactory getFactory() {
        return myFactory;
    }

    public String getName() {
        return myName;
    }
}
