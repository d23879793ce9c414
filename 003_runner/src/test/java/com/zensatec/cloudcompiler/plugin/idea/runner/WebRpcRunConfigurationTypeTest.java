/*
 * Checks that exactly one run configuration type is registered, that it is the instance
 * getInstance returns, with the CloudCompiler name and a 16-pixel-wide icon, and that its first
 * factory makes a WebRpcRunConfiguration template tied to the given project and factory.
 */
package com.zensatec.cloudcompiler.plugin.idea.runner;

import static org.junit.jupiter.api.Assertions.*;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.openapi.project.Project;
import com.intellij.standin.Ide;

import org.junit.jupiter.api.Test;

class WebRpcRunConfigurationTypeTest {

    @Test
    void pluginXmlRegistersTheTypeThatMakesTheTemplateConfiguration() {
        WebRpcRunConfigurationType type = WebRpcRunConfigurationType.getInstance();
        assertEquals(1, Ide.getConfigurationTypes().size());
        assertSame(Ide.getConfigurationTypes().get(0), type);
        assertEquals("CloudCompiler", type.getDisplayName());
        assertEquals(16, type.getIcon().getIconWidth());

        // An empty anonymous project suffices, since it is only checked for being accepted and
        // handed back by identity.
        Project project = new Project() {
        };
        ConfigurationFactory factory = type.getConfigurationFactories()[0];
        assertTrue(factory.isApplicable(project));
        RunConfiguration configuration = factory.createTemplateConfiguration(project);
        assertInstanceOf(WebRpcRunConfiguration.class, configuration);
        assertEquals("CloudCompiler", configuration.getName());
        assertSame(project, configuration.getProject());
        assertSame(factory, configuration.getFactory());
    }
}
