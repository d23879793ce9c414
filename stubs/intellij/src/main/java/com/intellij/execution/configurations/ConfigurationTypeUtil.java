// Stands in for the IntelliJ platform's com.intellij.execution.configurations.ConfigurationTypeUtil
// (the platform is not on Maven Central): finds a configuration type among those the plug-ins register.
package com.intellij.execution.configurations;

import com.intellij.standin.Ide;

public class ConfigurationTypeUtil {

    public static <T extends ConfigurationType> T findConfigurationType(Class<T> configurationTypeClass) {
        for (ConfigurationType type : Ide.getConfigurationTypes()) {
            if (configurationTypeClass.isInstance(type)) {
                return configurationTypeClass.cast(type);
            }
        }
        throw new IllegalArgumentException("no registered configuration type " + configurationTypeClass.getName());
    }
}
