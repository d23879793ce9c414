// Stands in for the IntelliJ platform's com.intellij.execution.configurations.ConfigurationFactory
// (the platform is not on Maven Central): only the members 003_runner and the IDE stand-in call.
package com.intellij.execution.configurations;

import com.intellij.openapi.project.Project;

public abstract class ConfigurationFactory {

    protected ConfigurationFactory(ConfigurationType type) {
    }

    public boolean isApplicable(Project project) {
        return true;
    }

    public abstract RunConfiguration createTemplateConfiguration(Project project);
}
