// Stands in for the IntelliJ platform's com.intellij.execution.configurations.RunConfiguration
// (the platform is not on Maven Central): only what a configuration keeps from its making.
package com.intellij.execution.configurations;

import com.intellij.openapi.project.Project;

public interface RunConfiguration {

    Project getProject();

    ConfigurationFactory getFactory();

    String getName();
}
