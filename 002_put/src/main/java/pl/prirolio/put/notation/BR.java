package pl.prirolio.put.notation;

/** Base-ribose interaction classes 0BR to 9BR, or UNKNOWN. */
public enum BR {
  BR_0, BR_1, BR_2, BR_3, BR_4, BR_5, BR_6, BR_7, BR_8, BR_9,
  UNKNOWN
}
