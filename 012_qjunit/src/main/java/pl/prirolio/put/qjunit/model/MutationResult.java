package pl.prirolio.put.qjunit.model;

/**
 * The outcome of one test run with one mutant response.
 */
public class MutationResult {
    /** Result of a test that passed: the mutant survived */
    public static final String OK = "ok"; //$NON-NLS-1$

    private MutationElement fParent;
    private String fGenerator;
    private Object fResponse;
    private String fResult;
    private String fResultMessage;
    private long fTiming;

    public MutationResult(MutationElement parent, String generator, Object response, String result,
            String resultMessage, long timing) {
        fParent = parent;
        fGenerator = generator;
        fResponse = response;
        fResult = result;
        fResultMessage = resultMessage;
        fTiming = timing;
    }

    public MutationElement getParent() {
        return fParent;
    }

    /** Name of the response provider that made the mutant */
    public String getGenerator() {
        return fGenerator;
    }

    public Object getResponse() {
        return fResponse;
    }

    public String getResult() {
        return fResult;
    }

    public boolean isAlive() {
        return OK.equals(fResult);
    }
}
