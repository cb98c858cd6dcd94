/*
 * Serves as the AspectJ compiler's output location manager, sending every compiled class and every
 * resource to the one directory given at construction. It maps no source folders, ignores write
 * and remove reports, declares no inpath entries and reports zero changes for any directory.
 */
package pl.prirolio.put.qjunit.ajcompiler;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.aspectj.ajde.core.IOutputLocationManager;

/**
 * Location manager to be used by Ajc compiler
 */
public class OutLocationManager implements IOutputLocationManager {
	private File file;
	
	public OutLocationManager(String path) {
		file = new File(path);
	}
	
	public List getAllOutputLocations() {
		return Collections.singletonList(file);
	}

	public File getDefaultOutputLocation() {
		return file;
	}

	public File getOutputLocationForClass(File compilationUnit) {
		return file;
	}

	public File getOutputLocationForResource(File resource) {
		return file;
	}

	public String getSourceFolderForFile(File sourceFile) {
		// Returns null for every file, so no file is tied to a source folder.
		return null;
	}

	public void reportFileWrite(String outputfile, int fileType) {
	}

	public void reportFileRemove(String file, int fileType) {
	}

	public Map getInpathMap() {
		return Collections.EMPTY_MAP;
	}

	public int discoverChangesSince(File dir, long buildTime) {
		// Zero is returned for every directory and time.
		return 0;
	}
}
