// Stands in for the IntelliJ platform's com.intellij.openapi.project.Project
// (the platform is not on Maven Central): 003_runner only passes it on.
package com.intellij.openapi.project;

/**
 * Declares no methods, unlike the platform's Project.
 */
public interface Project {
}
