package pl.prirolio.put.cs.idss.jrs.cbr.core;

import java.util.Vector;

import pl.prirolio.put.cs.idss.jrs.cbr.types.PairSimilarity;
import pl.prirolio.put.cs.idss.jrs.cbr.types.PairSimilarityTable;
import pl.prirolio.put.cs.idss.jrs.cbr.types.SimilarityField;
import pl.prirolio.put.cs.idss.jrs.core.ContainerFailureException;
import pl.prirolio.put.cs.idss.jrs.core.InvalidOperationException;
import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.types.EnumDomain;
import pl.prirolio.put.cs.idss.jrs.types.EnumField;
import pl.prirolio.put.cs.idss.jrs.types.Example;
import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.types.FloatField;
import pl.prirolio.put.cs.idss.jrs.types.IntegerField;
import pl.prirolio.put.cs.idss.jrs.types.PairField;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;

/**
 * Builds a similarity table for one reference object. Each example of the information table
 * becomes a row comparing it, as the limit object, with the reference, and the reference itself is
 * included. Columns are, in order: the pair of example numbers, one similarity per active
 * condition attribute, the reference's decision, then the limit object's decision.
 */
public class InformationTable2SimilarityTableConverter {

    // names of generated attributes
    public static String pairOfExamplesNumbersAttributeName = "limit_reference";
    public static String prefixForSimilarityAttributeName = "";
    public static String prefixForReferenceObjectDecisionAttributeName = "reference_";
    public static String prefixForLimitObjectDecisionAttributeName = "limit_";

    /**
     * Generates new memory containers. Inserted values are pairs of compared examples as fields of <code>PairField</code> object. The first field in a pair corresponds to an example being variable (limit object) and the second to
     * the reference object.
     *
     * @param informationTable information table containing data objects and description of active attributes
     * @param similarity similarity measures for each condition
     * @param referenceObjectNumber number of the reference object in the information table
     * @return created memory container
     * @exception InvalidValueException there is a certain value that has not expected value
     */
    public static MemoryContainer convert(MemoryContainer informationTable,
                                          PairSimilarity[] similarity, int referenceObjectNumber) {

        if (informationTable == null) {
            throw new NullPointerException("Memory container cannot be null.");
        }
        try {
            // A container that cannot report its attribute count is rejected with the same message
            // as one with none.
            if (informationTable.getAttrCount() == 0) {
                throw new InvalidValueException(
                    "Memory container doesn't have any attribute.");
            }
        } catch (InvalidOperationException exception) {
            throw new InvalidValueException(
                "Memory container doesn't have any attribute.");
        }
        if (informationTable.size() == 0) {
            throw new InvalidValueException(
                "Memory container doesn't have any example.");
        }
        if (similarity == null) {
            throw new NullPointerException(
                "Similarity functions are not defined.");
        }
        // Valid numbers are 0 to size-1.
        if (referenceObjectNumber < 0
            || referenceObjectNumber >= informationTable.size()) {
            throw new InvalidValueException(
                "Reference object number is out of range.");
        }

        MemoryContainer similarityTable = null;
        Vector<Attribute> attributes = new Vector<Attribute>();
        Attribute[] informationAttributes = informationTable.getAttributes();
        Attribute decisionAttr = null;
        Vector<PairSimilarity> sims = new Vector<PairSimilarity>();
        // Stays -1 only if no decision attribute is found, and that case is rejected before the
        // value is used.
        int decisionNumber = -1;

        // create identifier attribute holding the numbers of the compared pair of objects
        attributes.add(new Attribute(pairOfExamplesNumbersAttributeName,
                                     new PairField(new IntegerField(0), new IntegerField(
                                                   referenceObjectNumber))));
        // The pair column gets kind 2, unlike the condition (0) and decision (1) kinds tested
        // below.
        attributes.get(0).setKind(Attribute.KIND_DESCRIPTION);
        attributes.get(0).setPreferenceType(Attribute.PRET_NONE);

        // create rest of condition and decision attributes, depending on the similarity function
        for (int i = 0; i < informationAttributes.length; i++) {
            // Inactive attributes and attributes of other kinds get no column. Similarity columns
            // keep the information table's order.
            if (informationAttributes[i].getActive()
                && informationAttributes[i].getKind() == Attribute.KIND_CONDITION) {
                PairSimilarity sim = null;
                // Similarities are matched by getId() against the attribute's index. Null entries
                // are skipped, and if several match, the last one wins.
                for (int j = 0; j < similarity.length; j++) {
                    if (similarity[j] != null && similarity[j].getId() == i) {
                        sim = similarity[j];
                    }
                }
                // if there is no similarity function for a given condition attribute -> throw exception
                if (sim == null) {
                    throw new InvalidValueException(
                        "There is no similarity function defined for attribute "
                            + i + ".");
                }
                // sims is kept in column order so that sims.get(j) fills column j+1 in the rows
                // below.
                sims.add(sim);
                // the similarity function is a table; the type of the similarity field depends on the table type
                if (sim instanceof PairSimilarityTable) {
                    // Table type 1 gives a float similarity. Type 0 gives an enum similarity over
                    // tableStringAllowedValues, starting at its first value.
                    if (((PairSimilarityTable) sim).getIntTableType() == 1) {
                        attributes.add(new Attribute(
                                       prefixForSimilarityAttributeName
                                           + informationAttributes[i].getName(),
                                       new SimilarityField(
                                                   new FloatField(0.0),
                                                   (SimpleField) (informationTable.getAttribute(i).getInitialValue()))));
                    } else if (((PairSimilarityTable) sim).getIntTableType() == 0) {
                        attributes.add(new Attribute(
                                       prefixForSimilarityAttributeName
                                           + informationAttributes[i].getName(),
                                       new SimilarityField(
                                                   new EnumField(
                                                                 PairSimilarityTable.tableStringAllowedValues[0],
                                                                 new EnumDomain(
                                                                                PairSimilarityTable.tableStringAllowedValues)),
                                                   (SimpleField) (informationTable.getAttribute(i).getInitialValue()))));
                    }
                }
                // any other similarity function yields a numeric similarity value
                else {
                    attributes.add(new Attribute(
                                   prefixForSimilarityAttributeName
                                       + informationAttributes[i].getName(),
                                   new SimilarityField(
                                               new FloatField(0.0),
                                               (SimpleField) (informationTable.getAttribute(i).getInitialValue()))));
                }
                attributes.lastElement().setActive(true);
                attributes.lastElement().setKind(Attribute.KIND_CONDITION);
                attributes.lastElement().setPreferenceType(Attribute.PRET_GAIN);
            } else if (informationAttributes[i].getActive()
                       && informationAttributes[i].getKind() == Attribute.KIND_DECISION) {

                // Only one active decision attribute is allowed.
                if (decisionAttr != null) {
                    throw new InvalidValueException(
                        "Too many active decision attributes.");
                }
                decisionNumber = i;
                // The limit object's decision column is created now but appended last, after the
                // reference object's.
                decisionAttr = new Attribute(
                                             prefixForLimitObjectDecisionAttributeName
                                                 + informationAttributes[i].getName(),
                                             new FloatField(0.0));
                decisionAttr.setKind(Attribute.KIND_DECISION);
                decisionAttr.setActive(true);
                decisionAttr.setPreferenceType(Attribute.PRET_GAIN);
            }
        }
        // check if at least one active decision attribute has been found
        if (decisionAttr == null) {
            // A missing decision attribute is reported as NullPointerException, not
            // InvalidValueException.
            throw new NullPointerException(
                "There is no active decision attribute defined"
                    + " in given memory container.");
        }
        // add decision attribute of reference object
        attributes.add(new Attribute(
                                     prefixForReferenceObjectDecisionAttributeName
                                         + informationAttributes[decisionNumber].getName(),
                                     new FloatField(0.0)));
        // The reference object's decision is stored but inactive; the limit object's decision,
        // added next, is the active one.
        attributes.lastElement().setActive(false);
        attributes.lastElement().setKind(Attribute.KIND_DECISION);
        attributes.lastElement().setPreferenceType(Attribute.PRET_GAIN);

        // add decision attribute of limit object
        attributes.add(decisionAttr);

        // create table with generated attributes
        Attribute[] attributesTable = new Attribute[attributes.size()];
        for (int i = 0; i < attributes.size(); i++) {
            attributesTable[i] = attributes.get(i);
        }
        similarityTable = new MemoryContainer();
        try {
            similarityTable.setAttributes(attributesTable);
        } catch (ContainerFailureException e) {

            // On failure the error is only printed, and rows are still added.
            e.printStackTrace();
        }

        // add examples to memory container; each pair of objects becomes an example in a new memory container
        for (int i = 0; i < informationTable.size(); i++) {
            Field[] fields = new Field[attributesTable.length];
            // The pair holds the limit object's number first, then the reference's.
            fields[0] = new PairField(new IntegerField(i), new IntegerField(
                                                                            referenceObjectNumber));
            // similarity of limit object to reference object on each condition attribute
            int j = 0;
            for (j = 0; j < sims.size(); j++) {
                try {
                    // Each field holds the computed similarity together with the reference
                    // object's value on that attribute.
                    fields[j + 1] = new SimilarityField(
                                                        sims.get(j).getSimilarity(
                                                                                  (SimpleField) (informationTable.getExample(i).getField(sims.get(j).getId())),
                                                                                  (SimpleField) (informationTable.getExample(referenceObjectNumber).getField(sims.get(
                                                                                                                                                                      j).getId()))),
                                                        (SimpleField) (informationTable.getExample(
                                                                                                   referenceObjectNumber).getField(sims.get(j).getId())));
                } catch (Exception e) {
                    // If computing a similarity fails, the error is printed and the field stays
                    // null.
                    e.printStackTrace();
                }
            }
            // find decision class of reference object and limit object
            fields[j + 1] = informationTable.getExample(referenceObjectNumber).getField(decisionNumber);
            fields[j + 2] = informationTable.getExample(i).getField(decisionNumber);
            try {
                similarityTable.addExample(new Example(fields));
            } catch (ContainerFailureException e) {
                // A row that cannot be added is printed and skipped.
                e.printStackTrace();
            }

        }

        return similarityTable;
    }

}
