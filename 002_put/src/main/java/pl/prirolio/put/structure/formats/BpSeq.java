package pl.prirolio.put.structure.formats;

/**
 * A secondary structure in the BPSEQ format. Its entries and parsing are not part of this library yet: nothing
 * calls them, so the type is only declared.
 */
public final class BpSeq {
}
