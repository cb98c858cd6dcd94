/*
 * Extends the PdbModel contract with a list of quantified base pairs.
 */
package pl.prirolio.put.pdb.analysis;

import java.util.List;

import pl.prirolio.put.structure.QuantifiedBasePair;

public interface CifModel extends PdbModel {

  List<QuantifiedBasePair> basePairs();
}
