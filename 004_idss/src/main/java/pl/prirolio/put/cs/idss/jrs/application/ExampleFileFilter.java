package pl.prirolio.put.cs.idss.jrs.application;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter: directories and the files of one extension (e.g. "isf").
 */
public class ExampleFileFilter extends FileFilter
{
	private final String extension;

	public ExampleFileFilter(String extension)
	{
		this.extension = extension;
	}

	public boolean accept(File file)
	{
		return file.isDirectory() || file.getName().toLowerCase().endsWith("." + extension.toLowerCase());
	}

	public String getDescription()
	{
		return "*." + extension;
	}
}
