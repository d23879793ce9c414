/*
 * Registers a CloudCompiler run configuration type with the IntelliJ platform. The type builds one
 * nested factory in its constructor and returns it from getConfigurationFactories, and the factory
 * creates WebRpcRunConfiguration instances. getInstance asks the platform for its registered
 * instance of the type.
 */
package com.zensatec.cloudcompiler.plugin.idea.runner;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.ConfigurationTypeUtil;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.openapi.project.Project;
import com.zensatec.cloudcompiler.plugin.idea.resources.Resources;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class WebRpcRunConfigurationType implements ConfigurationType {

    /**
     * The type's only factory, created once per type instance.
     */
    private final WebRpcFactory myConfigurationFactory;

    public WebRpcRunConfigurationType() {
        myConfigurationFactory = new WebRpcFactory(this);
    }

    public String getDisplayName() {
        return "CloudCompiler";
    }

    public String getConfigurationTypeDescription() {
        return "CloudCompiler compatible war file";
    }

    public Icon getIcon() {
        return Resources.WEBRPC;
    }

    @NonNls
    @NotNull
    public String getId() {
        return "WebRpcRunConfiguration";
    }

    public ConfigurationFactory[] getConfigurationFactories() {
        // A new array each call, always holding the same factory.
        return new ConfigurationFactory[]{myConfigurationFactory};
    }

    /**
     * Looks up the platform-registered instance, so callers share it rather than creating a
     * separate type.
     */
    public static WebRpcRunConfigurationType getInstance() {
        return ConfigurationTypeUtil.findConfigurationType(WebRpcRunConfigurationType.class);
    }

    private static class WebRpcFactory extends ConfigurationFactory {

        public WebRpcFactory(ConfigurationType type) {
            super(type);
        }

        /**
         * Offered for any project, with no condition.
         */
        public boolean isApplicable(@NotNull Project project) {
            return true;
        }

        /**
         * The platform uses this template as the default for new configurations of this type.
         */
        public RunConfiguration createTemplateConfiguration(Project project) {
            return new WebRpcRunConfiguration(project, this, "CloudCompiler");
        }
    }
}
