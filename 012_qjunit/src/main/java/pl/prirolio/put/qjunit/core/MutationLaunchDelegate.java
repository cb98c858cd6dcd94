package pl.prirolio.put.qjunit.core;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.Launch;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.jdt.launching.JavaLaunchDelegate;

import pl.prirolio.put.qjunit.model.MutationModel;
import pl.prirolio.put.qjunit.runtime.TestRunner;

/**
 * Starts a mutation test of a project's test class (the configuration's main type): the test
 * process runs the runner on it, with the project's classes woven with the interceptor, and sends
 * its results to the port the launch carries, on which the plug-in's model opens a session.
 */
public class MutationLaunchDelegate extends JavaLaunchDelegate {

    /** The launch configuration type of plugin.xml */
    public static final String TYPE = "pl.prirolio.put.qjunit.launch"; //$NON-NLS-1$

    /** The port of the launch being started */
    private String fPort;

    /**
     * Weaves the project afresh, and gives the launch its port before the launch manager announces
     * it, so that the session listens before the test process starts.
     */
    @Override
    public ILaunch getLaunch(ILaunchConfiguration configuration, String mode) throws CoreException {
        InstrumentationHelper.removeInstrumentation(getJavaProjectName(configuration));
        ILaunch launch = new Launch(configuration, mode, null);
        try {
            fPort = freePort();
        } catch (IOException e) {
            abort(e.getMessage(), e, IJavaLaunchConfigurationConstants.ERR_INTERNAL_ERROR);
        }
        launch.setAttribute(MutationModel.PORT, fPort);
        return launch;
    }

    public static String freePort() throws IOException {
        try (ServerSocket free = new ServerSocket(0)) {
            return String.valueOf(free.getLocalPort());
        }
    }

    /** The runner, once the configuration is seen to name a test class */
    @Override
    public String verifyMainTypeName(ILaunchConfiguration configuration) throws CoreException {
        super.verifyMainTypeName(configuration);
        return TestRunner.class.getName();
    }

    @Override
    public String getProgramArguments(ILaunchConfiguration configuration) throws CoreException {
        return fPort + " " + getMainTypeName(configuration);
    }

    @Override
    public String[] getClasspath(ILaunchConfiguration configuration) throws CoreException {
        IJavaProject project = verifyJavaProject(configuration);
        String output = project.getProject().getWorkspace().getRoot().findMember(project.getOutputLocation()).getLocation().toOSString();
        String[] classpath = super.getClasspath(configuration);
        return testClasspath(classpath, output, InstrumentationHelper.getInstrumentedPath(configuration, output, classpath, project.getElementName()));
    }

    /**
     * The test process's class path: the launch's, with the woven classes in place of the project's
     * output folder, then the AspectJ runtime and the interceptor bundle, which holds the runner.
     */
    public static String[] testClasspath(String[] classpath, String output, String woven) throws CoreException {
        List<String> entries = new ArrayList<>();
        for (String entry : classpath) {
            entries.add(new File(entry).equals(new File(output)) ? woven : entry);
        }
        entries.add(FileUtils.getBundleJarPath("org.aspectj.runtime", "/aspectjrt.jar"));
        entries.add(FileUtils.getBundleJarPath("pl.prirolio.put.qjunit.runtime.interceptor", null));
        return entries.toArray(new String[0]);
    }
}
