package pl.prirolio.put.qjunit.core;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

import pl.prirolio.put.qjunit.Activator;

/**
 * File system paths of installed bundles.
 */
public class FileUtils {

    /**
     * @param bundleSymbolicName the bundle
     * @param entry an entry inside the bundle, or null for the bundle's own jar or directory
     * @return the file system path
     * @throws CoreException when the bundle or the entry is not there
     */
    public static String getBundleJarPath(String bundleSymbolicName, String entry) throws CoreException {
        Bundle bundle = Platform.getBundle(bundleSymbolicName);
        String location = System.getProperty(bundleSymbolicName);
        if (bundle == null && location != null) {
            // outside the platform (the IDE stand-in) a system property named as the bundle gives its location
            return entry == null ? location : new File(location, entry).getPath();
        }
        if (bundle == null) {
            throw new CoreException(new Status(IStatus.ERROR, Activator.PLUGIN_ID, "Bundle not found: " + bundleSymbolicName));
        }
        try {
            if (entry == null) {
                return FileLocator.getBundleFileLocation(bundle).get().getAbsolutePath();
            }
            URL url = bundle.getEntry(entry);
            if (url == null) {
                throw new IOException("No entry " + entry + " in " + bundleSymbolicName);
            }
            return FileLocator.toFileURL(url).getPath();
        } catch (IOException | RuntimeException e) {
            throw new CoreException(new Status(IStatus.ERROR, Activator.PLUGIN_ID, e.getMessage(), e));
        }
    }
}
