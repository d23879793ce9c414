// Stands in for the IntelliJ platform's com.intellij.execution.configurations.ConfigurationType
// (the platform is not on Maven Central): only the members 003_runner implements.
package com.intellij.execution.configurations;

import javax.swing.Icon;

public interface ConfigurationType {

    String getDisplayName();

    String getConfigurationTypeDescription();

    Icon getIcon();

    String getId();

    ConfigurationFactory[] getConfigurationFactories();
}
