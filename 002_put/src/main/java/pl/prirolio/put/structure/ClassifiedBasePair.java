package pl.prirolio.put.structure;

import pl.prirolio.put.notation.BPh;
import pl.prirolio.put.notation.BR;
import pl.prirolio.put.notation.LeontisWesthof;
import pl.prirolio.put.notation.Saenger;
import pl.prirolio.put.notation.StackingTopology;
import pl.prirolio.put.rna.InteractionType;

/** A base pair with its interaction type and its class in each notation. */
public interface ClassifiedBasePair {
  BasePair basePair();

  InteractionType interactionType();

  Saenger saenger();

  LeontisWesthof leontisWesthof();

  BPh bph();

  BR br();

  StackingTopology stackingTopology();

  boolean isRepresented();
}
