package pl.prirolio.put.interfaces;

/** Something with a short name for reports and plots and a name to export its values under. */
public interface DisplayableExportable {
  String shortDisplayName();

  String exportName();
}
