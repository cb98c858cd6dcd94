package pl.prirolio.put.cs.idss.jrs.classifiers;

import java.util.ArrayList;

import pl.prirolio.put.cs.idss.jrs.types.SimpleField;

/** \ingroup cone Content represents complex classification result: classification method can have more than one suggestion. */
public interface ComplexClassificationResult
{
    /**
     * Callers in this package read only the first one or two entries.
     */
    public ArrayList<SimpleField> getSuggestions();
}
