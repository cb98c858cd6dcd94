/*
 * Supplies AspectJ's build with a binary-weaving setup. The in path and the aspect path are each
 * one directory or jar, handed over as one-element sets of File, and the class path is joined from
 * the given entries. Output goes to outPath through an OutLocationManager. Java 17 compliance,
 * source and target levels are set. There are no source or XML config files, each build reports
 * the whole configuration as changed, and the remaining settings are returned as null.
 */
package pl.prirolio.put.qjunit.ajcompiler;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.aspectj.ajde.core.ICompilerConfiguration;
import org.aspectj.ajde.core.IOutputLocationManager;

/**
 * Binary weaving: the classes on the in path are woven with the aspects on the aspect path into
 * the out path. There are no sources.
 */
public class CompilerConfiguration implements ICompilerConfiguration {
	private String inPath;
	private String[] classpath;
	private String aspectPath;
	private String outPath;

	public CompilerConfiguration(String inPath, String[] classpath, String aspectPath, String outPath) {
		this.inPath = inPath;
		this.classpath = classpath;
		this.aspectPath = aspectPath;
		this.outPath = outPath;
	}

	public Set getInpath() {
		return Collections.singleton(new File(inPath));
	}

	public Set getAspectPath() {
		return Collections.singleton(new File(aspectPath));
	}

	public String getClasspath() {
		// Joins the entries with the platform separator, so {"a.jar", "lib"} gives "a.jar:lib" on
		// Unix and "a.jar;lib" on Windows; an empty array gives an empty string.
		return String.join(File.pathSeparator, classpath);
	}

	public IOutputLocationManager getOutputLocationManager() {
		// A new manager is built on each call, always from the same out path.
		return new OutLocationManager(outPath);
	}

	public Map getJavaOptionsMap() {
		Map options = new HashMap();
		options.put("org.eclipse.jdt.core.compiler.compliance", "17");
		options.put("org.eclipse.jdt.core.compiler.source", "17");
		options.put("org.eclipse.jdt.core.compiler.codegen.targetPlatform", "17");
		return options;
	}

	public List getProjectSourceFiles() {
		return Collections.EMPTY_LIST;
	}

	public List getProjectXmlConfigFiles() {
		return Collections.EMPTY_LIST;
	}

	public List getProjectSourceFilesChanged() {
		return null;
	}

	public List getClasspathElementsWithModifiedContents() {
		return null;
	}

	public Map getSourcePathResources() {
		return null;
	}

	public int getConfigurationChanges() {
		return EVERYTHING;
	}

	public void configurationRead() {
	}

	public String getNonStandardOptions() {
		return null;
	}

	public String getOutJar() {
		return null;
	}

	public String getProjectEncoding() {
		return null;
	}

	public String getProcessor() {
		return null;
	}

	public String getProcessorPath() {
		return null;
	}

	public String getModulepath() {
		return null;
	}

	public String getModuleSourcepath() {
		return null;
	}
}
