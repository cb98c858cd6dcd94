package pl.prirolio.put.qjunit.core;

import org.eclipse.jdt.junit.launcher.JUnitLaunchShortcut;

/**
 * Run As &gt; Mutation test on a JUnit test class: JUnit's shortcut, making a configuration of the
 * mutation test type with the class's project and name.
 */
public class MutationLaunchShortcut extends JUnitLaunchShortcut {

    @Override
    protected String getLaunchConfigurationTypeId() {
        return MutationLaunchDelegate.TYPE;
    }
}
