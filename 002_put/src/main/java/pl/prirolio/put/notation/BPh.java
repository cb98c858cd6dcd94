package pl.prirolio.put.notation;

/** Base-phosphate interaction classes 0BPh to 9BPh, or UNKNOWN. */
public enum BPh {
  BPH_0, BPH_1, BPH_2, BPH_3, BPH_4, BPH_5, BPH_6, BPH_7, BPH_8, BPH_9,
  UNKNOWN
}
