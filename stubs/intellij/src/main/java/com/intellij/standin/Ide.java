// Stands in for the IntelliJ IDE (not on Maven Central) and does its part for a run configuration plug-in, no more:
// it reads the META-INF/plugin.xml of the plug-ins named on its command line (jars or class directories), creates
// each configurationType extension they register, shows each type, and the template configuration that each of
// its factories makes for a project.
package com.intellij.standin;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.openapi.project.Project;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.swing.Icon;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Ide {

    private static List<ConfigurationType> configurationTypes;

    public static void main(String[] args) throws Exception {
        URL[] plugins = new URL[args.length];
        for (int i = 0; i < args.length; i++) {
            plugins[i] = new File(args[i]).toURI().toURL();
        }
        // All plug-ins share one class loader here, where the IDE gives each plug-in its own class
        // loader.
        Thread.currentThread().setContextClassLoader(new URLClassLoader(plugins, Ide.class.getClassLoader()));
        Project project = new Project() {
        };
        for (ConfigurationType type : getConfigurationTypes()) {
            Icon icon = type.getIcon();
            System.out.println("configuration type: " + type.getDisplayName());
            System.out.println("  description: " + type.getConfigurationTypeDescription());
            System.out.println("  id: " + type.getId());
            System.out.println("  icon: " + icon.getIconWidth() + "x" + icon.getIconHeight());
            for (ConfigurationFactory factory : type.getConfigurationFactories()) {
                if (factory.isApplicable(project)) {
                    System.out.println("  template configuration: " + factory.createTemplateConfiguration(project).getName());
                }
            }
        }
    }

    /** The configuration types that the plugin.xml files the context class loader sees register, created once. */
    public static synchronized List<ConfigurationType> getConfigurationTypes() {
        if (configurationTypes == null) {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            List<ConfigurationType> types = new ArrayList<>();
            try {
                for (URL pluginXml : Collections.list(loader.getResources("META-INF/plugin.xml"))) {
                    NodeList extensions = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                            .parse(pluginXml.toString()).getElementsByTagName("extensions");
                    for (int i = 0; i < extensions.getLength(); i++) {
                        Element namespace = (Element) extensions.item(i);
                        // Only defaultExtensionNs is read here, while the IDE also accepts an
                        // xmlns attribute that names the namespace.
                        if (!"com.intellij".equals(namespace.getAttribute("defaultExtensionNs"))) {
                            continue;
                        }
                        NodeList registered = namespace.getElementsByTagName("configurationType");
                        for (int j = 0; j < registered.getLength(); j++) {
                            String implementation = ((Element) registered.item(j)).getAttribute("implementation");
                            types.add(Class.forName(implementation, true, loader).asSubclass(ConfigurationType.class)
                                    .getDeclaredConstructor().newInstance());
                        }
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("cannot load the registered configuration types", e);
            }
            configurationTypes = types;
        }
        return configurationTypes;
    }
}
