package pl.prirolio.put.qjunit.model;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchListener;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.launching.JavaRuntime;

import pl.prirolio.put.qjunit.Activator;

/**
 * Holds the latest mutation session. A launch that carries the PORT attribute is a mutation
 * testing run: its results are received on that port by a new session.
 */
public class MutationModel implements ILaunchListener {

    /** Launch attribute naming the port the test process sends its results to */
    public static final String PORT = Activator.PLUGIN_ID + ".port"; //$NON-NLS-1$

    private MutationSession fMutationSession;
    private final Set<ILaunch> fLaunches = new HashSet<ILaunch>();

    /**
     * Listens to the launch manager when the debug plug-in runs.
     */
    public void start() {
        DebugPlugin debug = DebugPlugin.getDefault();
        if (debug != null) {
            debug.getLaunchManager().addLaunchListener(this);
        }
    }

    public void stop() {
        DebugPlugin debug = DebugPlugin.getDefault();
        if (debug != null) {
            debug.getLaunchManager().removeLaunchListener(this);
        }
    }

    /**
     * Null until the first mutation testing run.
     */
    public MutationSession getMutationSession() {
        return fMutationSession;
    }

    /**
     * A launch gets its port while it is added or when it changes; its session is made once.
     */
    public void launchAdded(ILaunch launch) {
        String port = launch.getAttribute(PORT);
        if (port == null || !fLaunches.add(launch)) {
            return;
        }
        IJavaProject project = null;
        ILaunchConfiguration configuration = launch.getLaunchConfiguration();
        try {
            if (configuration != null) {
                project = JavaRuntime.getJavaProject(configuration);
            }
        } catch (CoreException e) {
            Activator.log(e);
        }
        fMutationSession = new MutationSession(launch, project, Integer.parseInt(port));
    }

    public void launchChanged(ILaunch launch) {
        launchAdded(launch);
    }

    public void launchRemoved(ILaunch launch) {
        fLaunches.remove(launch);
    }
}
