package pl.prirolio.put.cs.idss.jrs.executors;

/**
 * Base of the commands that run a Weka classification method. Its name also names the logger to
 * which the VC-DomLEM commands append their results.
 */
public abstract class WekaCommand extends Command
{
}
