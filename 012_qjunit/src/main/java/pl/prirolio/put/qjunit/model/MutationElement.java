package pl.prirolio.put.qjunit.model;

/**
 * One mutation point met by a test: where the response was intercepted, the responses learned
 * there and the results of the test run with each mutant.
 */
public class MutationElement {
    private String fClassName;
    private String fMethodName;
    private int fResponseType;
    private String fFileName;
    private int fLine;
    private String fSignature;
    private Object[] fLearned = new Object[0];
    private MutationResult[] fResults = new MutationResult[0];

    /**
     * @param className test class
     * @param methodName test method
     */
    public MutationElement(String className, String methodName) {
        fClassName = className;
        fMethodName = methodName;
    }

    public String getClassName() {
        return fClassName;
    }

    public String getMethodName() {
        return fMethodName;
    }

    public void setResponseType(int responseType) {
        fResponseType = responseType;
    }

    public String getFileName() {
        return fFileName;
    }

    public void setFileName(String fileName) {
        fFileName = fileName;
    }

    public int getLine() {
        return fLine;
    }

    public void setLine(int line) {
        fLine = line;
    }

    public String getSignature() {
        return fSignature;
    }

    public void setSignature(String signature) {
        fSignature = signature;
    }

    public void setLearned(Object[] learned) {
        fLearned = learned;
    }

    public MutationResult[] getResults() {
        return fResults;
    }

    public void setResults(MutationResult[] results) {
        fResults = results;
    }

    /**
     * A mutant is alive when the test still passed with it.
     */
    public int getResultsAlive() {
        int alive = 0;
        for (int i = 0; i < fResults.length; i++) {
            if (fResults[i].isAlive()) {
                alive++;
            }
        }
        return alive;
    }
}
