package pl.prirolio.put.cs.idss.jrs.classifiers;

/** Holds results whose element [i][j] counts the objects of real class i classified to class j. */
public interface MisclassificationMatrixContainer
{
    public int[][] getMisclassificationMatrix();
}
