/*
 * Represents a family of candidate complexes that share one common part and differ by a single
 * extra condition, so complex i is the common part plus condition i, as getComplexAt builds it.
 * Index 0 of the common part is treated as the decision condition: coverage counting and the
 * subsumption test start at index 1, and decisionIsMoreGeneral compares only index 0. Conditions
 * are kept ordered by attribute number, either checked on append or placed by
 * insertElementaryCondition, and isCovered relies on that order to stop scanning early.
 * calculateCoverWith counts supporting examples, and circlesCrossesOuter uses those counts to drop
 * redundant same-attribute conditions.
 */
package pl.prirolio.put.cs.idss.jrs.apriori;

import java.util.ArrayList;
import java.util.List;

import jmaf.core.exceptions.CannotCalculateException;

import pl.prirolio.put.cs.idss.jrs.approximations.Union;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.types.Example;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;

public class Group {
    /**
     * Shared prefix of every complex in the group; it is emptied together with the condition list
     * when the last condition is removed.
     */
    private Complex _commonPart = new Complex();
    /**
     * Alternative last conditions, one per complex; the index here is the complex number used by
     * getComplexAt, isCovered and calculateCoverWith.
     */
    private List<ElementaryCondition> _conditions = new ArrayList<ElementaryCondition>();
    private Union u;

    public Group(Union un){
        u=un;
    }

    public int getElementaryConditionCount(){
        return _conditions.size();
    }

    public ElementaryCondition getElementaryCondition(int index){
        return _conditions.get(index);
    }

    public Complex getCommonPart(){
        return _commonPart;
    }

    public Complex getComplexAt(int index) {
        try {
            // Copies the common part so that appending the condition does not grow the shared
            // prefix; the copy holds the same condition objects.
            Complex c = (Complex)_commonPart.clone();
            c.addElementaryCondition(_conditions.get(index));
            return c;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            throw new CannotCalculateException("Unexpected error.",e);
        }
    }

    /**
     * Appends to the existing common part instead of replacing it, so calling it on a non-empty
     * group lengthens the prefix; ec goes last.
     */
    public void setCommonPart(Complex c, ElementaryCondition ec){

        for(int i=0; i < c.size(); i++){
            _commonPart.addElementaryCondition(c.get(i)) ;
        }
        _commonPart.addElementaryCondition(ec);
    }

    public void setCommonPart(Complex c){
        for(int i=0; i < c.size(); i++){
            _commonPart.addElementaryCondition(c.get(i)) ;
        }
    }

    public void addElementaryCondition(ElementaryCondition ec){

        // conditions must be appended in non-decreasing attribute order
        for (ElementaryCondition cond : _conditions) {
            if(cond.getAttributeNumber() > ec.getAttributeNumber()){
                throw new CannotCalculateException("Complexes order is invalid in group!");
            }
        }

        _conditions.add(ec);
    }

    /**
     * Once no alternatives remain, the common part is cleared as well, leaving an empty group.
     */
    public void removeElementaryCondition(int index){
        _conditions.remove(index);
        if(_conditions.isEmpty()) {
            _commonPart.removeAll();
        }
    }

    /**
     * Walks the conditions in order. Within each run of conditions on the same ordered attribute
     * (preference type not 0), it removes a condition whose outer cover (group examples covered
     * minus union examples covered) equals that of the last kept condition in the run. Example:
     * covers 3, 3, 5 on one attribute remove the second; 5 is then compared with 3 and kept.
     */
    public void circlesCrossesOuter(int[] groupExamples, int[] unionExemples, MemoryContainer learningMemoryContainer){
        int lastOuterCover = this.calculateCoverWith(0, groupExamples, learningMemoryContainer) - this.calculateCoverWith(0, unionExemples, learningMemoryContainer);
        int newOuterCover;
        for(int i=1; i<this.getElementaryConditionCount(); i++){

            if(this.getElementaryCondition(i).getAttributePreferenceType() != 0){
                if(this.getElementaryCondition(i-1).getAttributeNumber() == this.getElementaryCondition(i).getAttributeNumber()){
                    newOuterCover = this.calculateCoverWith(i, groupExamples, learningMemoryContainer) - this.calculateCoverWith(i, unionExemples, learningMemoryContainer);
                    if(lastOuterCover == newOuterCover){
                        this.removeElementaryCondition(i);
                        // Steps back so the condition that slid into slot i is checked against the
                        // same last kept cover.
                        i--;
                    }
                    else lastOuterCover = newOuterCover;
                }
                else{
                    // A new attribute starts a new run, so its cover becomes the reference without
                    // any removal.
                    lastOuterCover = this.calculateCoverWith(i, groupExamples, learningMemoryContainer) - this.calculateCoverWith(i, unionExemples, learningMemoryContainer);
                }
            }
        }

    }
    /**
     * Places EC in sorted position: past every condition on a smaller attribute and past
     * same-attribute conditions that compare as -1 against it, which keeps an ordered attribute's
     * values ascending by preference. Example: on a gain attribute holding values 1 and 3,
     * inserting 2 passes 1, stops at 3 and lands between them.
     */
    public void insertElementaryCondition(ElementaryCondition EC){
        int counter = 0;

        if(!_conditions.isEmpty()){
            while(((_conditions.size() > counter) && (
                            (_conditions.get(counter).getAttributeNumber() < EC.getAttributeNumber())
                                    || (_conditions.get(counter).compare(EC) == -1)))
                    ){
                counter++;
            }

            if(counter < _conditions.size()){
                // A condition equal to EC is already present, so the duplicate is dropped.
                if(_conditions.get(counter).compare(EC) != 0){
                    _conditions.add(counter, EC);
                }
            } else {
                _conditions.add(EC);
            }
        } else {
            _conditions.add(EC);
        }
    }

    /**
     * Checks that every condition of the complex formed by givenCommonPart plus EC, from index 1
     * on, is matched by some condition of this group's complex n on the same attribute that
     * compares as 0 or 1 against it. Index CommonPartCount stands for EC, and index
     * m_CommonPartCount stands for condition n. Returns false as soon as one target finds no
     * match.
     */
    public boolean isCovered(int n_ComplexNumber, Complex givenCommonPart,ElementaryCondition EC, MemoryContainer learningMemoryContainer){
        int j_in_CommonPart_AttributeNo = 0;
        int EC_AttributeNo=EC.getAttributeNumber();

        int m_CommonPartCount = _commonPart.size();
        int CommonPartCount=givenCommonPart.size();

        int Counter;
        for(int j=1;  j<CommonPartCount+1;j++){
            if(j<CommonPartCount){
                j_in_CommonPart_AttributeNo = givenCommonPart.get(j).getAttributeNumber();
            }
            Counter=0;
            for(int i=1; i<m_CommonPartCount+1;i++){
                if((i==m_CommonPartCount) && (j==CommonPartCount)){
                    if(_conditions.get(n_ComplexNumber).compare(EC) >= 0){
                        Counter++;
                        break;
                    }
                }
                else{
                    if(i==m_CommonPartCount){
                        if(_conditions.get(n_ComplexNumber).compare(givenCommonPart.get(j)) >= 0){
                            Counter++;
                            break;
                        }

                    }
                    else{
                        if(j==CommonPartCount){
                            // The common part is read as sorted by attribute, so reaching a higher
                            // attribute number ends the search for this target without a match.
                            if(EC_AttributeNo >= _commonPart.get(i).getAttributeNumber()){
                                if(_commonPart.get(i).compare(EC) >= 0){
                                    Counter++;
                                    break;
                                }
                            }
                            else{
                                break;
                            }
                        }
                        else{
                            if(j_in_CommonPart_AttributeNo >= _commonPart.get(i).getAttributeNumber()){
                                if(_commonPart.get(i).compare(givenCommonPart.get(j)) >= 0){
                                    Counter++;
                                    break;
                                }
                            }
                            else{
                                break;
                            }
                        }
                    }
                }
            }
            // Counter stays 0 only when no condition matched this target.
            if(Counter == 0)
                return false;
        }
        return true;
    }

    /**
     * Counts the examples in examplesNumbers that satisfy the common part from index 1 on and also
     * condition complexNumber; an out-of-range complexNumber gives 0. Example: of three examples,
     * two pass every common-part test and one of those fails the condition, so the result is 1.
     */
    public int calculateCoverWith(int complexNumber, int[] examplesNumbers, MemoryContainer learningMemoryContainer){
        boolean covered;
        int countPerfectCoverage =0;

        if(_conditions.size() > complexNumber){
            Example ex;
            for(int i=0; i < examplesNumbers.length; i++) {
                covered = true;
                ex = learningMemoryContainer.getExample(examplesNumbers[i]);

                // Starts at 1 to skip the decision condition at index 0.
                int j=1;
                while((j < _commonPart.size()) && (covered)) {
                    covered = _commonPart.get(j).isCovered((SimpleField) ex.getField(_commonPart.get(j).getAttributeNumber()));
                    j++;
                }

                if(covered && _conditions.get(complexNumber).isCovered((SimpleField) ex.getField(_conditions.get(complexNumber).getAttributeNumber()))){
                    countPerfectCoverage++;
                }
            }
        }

        return countPerfectCoverage;
    }

    public String toString(){
        StringBuilder result=new StringBuilder();

        for(ElementaryCondition c: _conditions){
            result.append(_commonPart.toString() + " & |" + c + "|"
                    + System.getProperty("line.separator"));
        }
        return result.toString();
    }

    /**
     * True only when the two decision conditions at index 0 share an attribute and compare returns
     * -1; a different attribute yields -2 and so false. Both complexes must be non-empty.
     */
    public boolean decisionIsMoreGeneral(Complex c){
        if(_commonPart.get(0).compare(c.get(0))== -1)
            return true;
        else return false;
    }

    public Union getUnion(){
        return u;
    }

}
