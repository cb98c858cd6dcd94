/*
 * A read-only text area that acts as a message output; println appends a newline and goes through
 * print, so all text reaches the area the same way.
 */
package pl.prirolio.put.cs.idss.jrs.application;

import javax.swing.JTextArea;

import pl.prirolio.put.cs.idss.jrs.output.IMessageOutput;
import pl.prirolio.put.cs.idss.jrs.output.OM;

/**
 * The frame's console: a read-only text area that {@link OM} writes messages to.
 */
public class JTextAreaIMessageOutput extends JTextArea implements IMessageOutput
{
	public static final long serialVersionUID = 1L;

	public static final String KEY = "JTextAreaConsole";

	public JTextAreaIMessageOutput()
	{
		setEditable(false);
	}

	public String getKey()
	{
		return KEY;
	}

	public void print(String text)
	{
		append(text);
		// Moving the caret to the end of the document scrolls the area to the text just appended.
		setCaretPosition(getDocument().getLength());
	}

	public void println(String text)
	{
		print(text + "\n");
	}

	public void clear()
	{
		setText("");
	}
}
