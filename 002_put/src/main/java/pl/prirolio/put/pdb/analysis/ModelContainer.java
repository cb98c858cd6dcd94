package pl.prirolio.put.pdb.analysis;

import java.io.Closeable;
import java.io.File;
import java.util.List;

public interface ModelContainer extends Closeable {

  /**
   * Gets all PDB files utilized in the underlying {@link pl.prirolio.put.pdb.analysis.ModelContainer}.
   *
   * @return a {@link List} of {@link File} objects.
   */
  List<File> pdbFiles();

  /**
   * Maps a chain name used in one of pdbFiles back to its CIF chain name.
   */
  String originalCifChainName(File pdbFile, String pdbChainName);

  String convertedPdbChainName(File pdbFile, String cifChainName);
}
