package pl.prirolio.put.cs.idss.jrs.executors;

/**
 * Abstract class for top-level commands that can be executed from console.
 */
public abstract class Command {
    /** Checks if all necessary parameters are set up. */
    abstract public boolean isReady();

    /** Prints a string containing chosen parameters and executes the command. */
    public void execute() {
        // The summary is printed before run, so the chosen parameters show even if run throws.
        System.out.println(buildSummary());
        run();
    }

    /** Executes the command. */
    protected abstract void run();

    /**
     * Returns the one-line description of the chosen parameters that execute prints before run.
     */
    protected abstract String buildSummary();

}
