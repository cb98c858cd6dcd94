package pl.prirolio.put.qjunit.core;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.ajde.core.AjCompiler;
import org.aspectj.ajde.core.IBuildProgressMonitor;
import org.aspectj.ajde.core.ICompilerConfiguration;
import org.aspectj.bridge.IMessage;
import org.eclipse.core.runtime.AssertionFailedException;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.jdt.launching.IRuntimeClasspathEntry;
import org.eclipse.jdt.launching.JavaRuntime;

import pl.prirolio.put.qjunit.Activator;
import pl.prirolio.put.qjunit.ajcompiler.BuildMessageHandler;
import pl.prirolio.put.qjunit.ajcompiler.BuildProgressMonitor;
import pl.prirolio.put.qjunit.ajcompiler.CompilerConfiguration;

/**
 * Provide 'weaving' capability for the qjunit framework.
 */
public class InstrumentationHelper {
	
	/**
	 * Returns true if instrumentation is defined.
	 * 
	 * @return boolean
	 */
	protected static boolean hasInstrumentation(String projectName) {
		// The directory's existence is the only marker. Once it exists, getInstrumentedPath reuses
		// it without re-weaving until removeInstrumentation deletes it.
		String outPath= getWovenBinPath(projectName);
		File file= new File(outPath);
		return file.exists();
	}
	
	public static void removeInstrumentation(String projectName) {
		String outPath= getWovenBinPath(projectName);
		File file= new File(outPath);
		delete(file);
	}
	
	/**
	 * @param configuration ILaunchConfiguration
	 * @param inPath String
	 * @param classpath String[]
	 * @param projectName String
	 * @return String
	 * @throws CoreException
	 */
	public static String getInstrumentedPath(ILaunchConfiguration configuration, String inPath, String[] classpath, String projectName) throws CoreException {
		String outPath= getWovenBinPath(projectName);
		
		// Weaving runs only on the first call per project. The classpath argument is replaced by
		// the resolved launch classpath plus the AspectJ runtime and the interceptor bundle.
		if (!hasInstrumentation(projectName)) {
			prepareDir(outPath);
			boolean woven= false;
			try {
				classpath= prepareCompilerClasspath(configuration, classpath);
				weaveAspects(inPath, classpath, outPath);
				woven= true;
			} finally {
				if (!woven)
					removeInstrumentation(projectName);
			}
		}
		return outPath;
	}
	
	/**
	 * Instruments the classes on the input path using the aspects of the interceptor bundle.
	 *
	 * @param inPath String
	 * @param classpath String[]
	 * @param outPath String
	 * @throws CoreException
	 */
	protected static String weaveAspects( String inPath, String[] classpath, String outPath) throws CoreException {
		String aspectPath= FileUtils.getBundleJarPath("pl.prirolio.put.qjunit.runtime.interceptor", null);
		BuildMessageHandler buildMessageHandler= new BuildMessageHandler();
		IBuildProgressMonitor buildProgressMonitor= new BuildProgressMonitor();
		ICompilerConfiguration compilerConfiguration= new CompilerConfiguration(inPath, classpath, aspectPath, outPath);
		AjCompiler compiler= new AjCompiler(outPath, compilerConfiguration, buildProgressMonitor, buildMessageHandler);
		// A full build every time. The incremental state kept by the compiler is dropped
		// afterwards, so nothing carries into a later build.
		compiler.buildFresh();
		compiler.clearLastState();
		
		if (buildMessageHandler.hasErrors()) {
			IMessage[] ms= buildMessageHandler.getMessages();
			List errors= new ArrayList();
			
			for (int i= 0; i < ms.length; i++) {
				// Only messages more severe than WARNING become statuses. If hasErrors() is true
				// but none qualify, the build counts as successful.
				if (!ms[i].getKind().isSameOrLessThan(IMessage.WARNING))
					errors.add(new Status(IStatus.ERROR, Activator.PLUGIN_ID, ms[i].getMessage(), ms[i].getThrown()));
			}
			
			// A single error is thrown as is. Two or more are wrapped in one MultiStatus.
			if (errors.size() > 1)
				throw new CoreException(new MultiStatus(Activator.PLUGIN_ID, IStatus.OK, (IStatus[]) errors.toArray(new IStatus[errors.size()]), "Multiple errors during tests instrumentation", null));
			else if (errors.size() == 1)
				throw new CoreException((IStatus) errors.get(0));
			else
				return outPath;
			
		} else {
			return outPath;
		}
	}
	
	/**
	 * Returns the resolved runtime classpath of the configuration with aspectjrt.jar
	 * and the interceptor bundle added.
	 * 
	 * @param configuration ILaunchConfiguration
	 * @param classpath String[]
	 * @return String[]
	 * @throws CoreException
	 */
	protected static String[] prepareCompilerClasspath(ILaunchConfiguration configuration, String[] classpath) throws CoreException {
		IRuntimeClasspathEntry[] entries= JavaRuntime.computeUnresolvedRuntimeClasspath(configuration);
		entries= JavaRuntime.resolveRuntimeClasspath(entries, configuration);
		List list= new ArrayList();
		
		for (int i= 0; i < entries.length; i++) {
			list.add(entries[i].getLocation());
		}
		
		// Woven classes refer to the AspectJ runtime and the interceptor aspects, so both must be
		// on the compile classpath.
		list.add(FileUtils.getBundleJarPath("org.aspectj.runtime", "/aspectjrt.jar"));
		list.add(FileUtils.getBundleJarPath("pl.prirolio.put.qjunit.runtime.interceptor", null));
		return (String[]) list.toArray(new String[list.size()]);
	}

	/*
	 * Creates a missing directory, deletes an existing one, and replaces a plain file with a directory.
	 */
	private static boolean prepareDir(String pathname) {
		File f= new File(pathname);
		
		if (!f.exists()) {
			return f.mkdirs();
		} else if (f.isDirectory()) {
			return delete(f);
		} else {
			// A file was at this path, so its parent exists and mkdir is enough.
			f.delete();
			return f.mkdir();
		}
	}

	
	/**
	 * Deletes depth first, because File.delete fails on a non-empty directory. The result reflects
	 * only the delete of f itself.
	 */
	private static boolean delete(File f) {
		String[] list= f.list();
		
		if (f.isDirectory()) {
			for (int i= 0; i < list.length; i++) {
				delete(new File(f, list[i]));
			}
		}
		
		return f.delete();
	}
	
	/**
	 * Returns the state path
	 *
	 * @param projectName String
	 * @return String
	 */
	protected static String getWovenBinPath(String projectName) {
		// Needs the plugin started. Example: state location S and project "demo" give
		// "S/bin/demo", one woven directory per project.
		String path;
		try {
			path= Activator.getDefault().getStateLocation().toOSString();
		} catch (AssertionFailedException e) {
			// outside the IDE there is no workspace: the state goes to the temporary directory
			path= new File(System.getProperty("java.io.tmpdir"), Activator.PLUGIN_ID).getPath();
		}
		return new StringBuffer(path).append("/bin/").append(projectName).toString();
	}
}
