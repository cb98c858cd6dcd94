package pl.prirolio.put.cs.idss.jrs.classifiers;

/** Marks a method whose results are {@link DRSAClassificationResult}s. */
public interface DRSAMethod
{
}
