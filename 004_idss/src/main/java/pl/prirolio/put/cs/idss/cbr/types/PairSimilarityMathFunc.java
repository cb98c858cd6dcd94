/*
 * Evaluates an arithmetic formula over two numeric field values and returns the result as a
 * FloatField similarity. The constructor checks the formula once against the regular expressions
 * and a bracket count. Each evaluation resets the shared cursor field remaining and the error
 * flags, then calls count, which reads remaining from left to right and recurses for every
 * bracket, sign( and abs(. Errors inside count are reported through the brackets_err and div0
 * flags, and getValue and getFloatFieldValue turn them into exceptions after count returns.
 * getSimilarity passes the first field in as g(y) and the second as g(x).
 */
package pl.prirolio.put.cs.idss.cbr.types;

import pl.prirolio.put.cs.idss.jrs.cbr.types.PairSimilarity;
import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.types.CardinalField;
import pl.prirolio.put.cs.idss.jrs.types.FloatField;
import pl.prirolio.put.cs.idss.jrs.types.IntegerField;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;

public class PairSimilarityMathFunc extends PairSimilarity
{
  /**
   * Operator code for exponentiation in the op array of count; level 2 of op only ever holds this
   * code or 0.
   */
  private static int POW_OP = 6; 
  
  /**
   * Formula text, kept unchanged; every evaluation copies it into remaining and parses it again.
   */
  private String mathFunc; 
  
  /**
   * Function prefixes with an optional leading minus and one or more opening brackets, for example
   * -abs((; ozn accepts either one.
   */
  private static String sign_ = "(-?sign\\(+)";
  private static String abs_ = "(-?abs\\(+)";
  private static String ozn = "(" + abs_ + "|" + sign_ + ")";
  
  /**
   * An operand: an unsigned integer or a decimal with a dot, such as 12 or 0.5, or one of the
   * variables g(x) and g(y).
   */
  private static String number_regex = "(([0-9]+(\\.[0-9]+)?)|(g\\(x\\))|(g\\(y\\)))";
  private static String op_regex = "[\\+\\-\\*\\/\\^%]";
  /**
   * Characters that end a numeric literal; count splits on them to cut the literal off the front
   * of remaining.
   */
  private static String notnumber_regex = "[\\+\\-\\*\\/\\^%\\)\\(]";
  /**
   * A flat chain of operands and binary operators with an optional leading minus, such as
   * -2*g(x)+1, with no brackets.
   */
  private static String equation_regex = "\\-?" + number_regex + "(" + op_regex + number_regex +")*";
  /**
   * Chains of bracketed or prefixed equations joined by operators; it places no rule on how
   * brackets pair up, which is why the constructor counts them separately.
   */
  private static String fullequation_regex = "\\(*" + ozn + "*\\(*" + equation_regex + "\\)*(" + op_regex + "\\(*" + "(" + ozn + ")*\\(*" + equation_regex + "\\)*)*";

  /**
   * Unparsed rest of the formula, shared by all nested count calls: each call removes the
   * characters it consumes, so after a recursive call returns, the caller continues right after
   * the matching closing bracket.
   */
  private String remaining; 
  /**
   * Set by count when a closing bracket has no opener or the text ends inside a bracket; checked
   * after each recursive call and after the whole evaluation.
   */
  Boolean brackets_err = false;
  /**
   * Set by count when a divisor or a modulus operand is 0; count then returns 0 at once and the
   * evaluating method throws.
   */
  Boolean div0 = false;
  
  /**
   * Validation runs here, so an instance never holds a formula that fails the regular expressions
   * or has unequal bracket counts.
   */
  public PairSimilarityMathFunc(int id, String mathFunc) throws Exception
  {
    super(id);
    this.mathFunc = mathFunc;   
    ParseStringToMathFunction();    
  }
  
  @Override
  public SimpleField getSimilarity(SimpleField firstField, SimpleField secondField)
  {
    // The first field supplies g(y) and the second g(x); each must be a float, integer or cardinal
    // field and is widened to double.
    double gx = 0;
    double gy = 0;
    
    if (firstField instanceof FloatField)
    {
      gy = ((FloatField)firstField).get();
    }
    else if (firstField instanceof IntegerField)
    {
      gy = ((IntegerField)firstField).get();
    }
    else if (firstField instanceof CardinalField)
    {
      gy = ((CardinalField)firstField).get();
    }
    else
    {
      throw new InvalidValueException("Field for math func must be number.");
    }
    
    if (secondField instanceof FloatField)
    {
      gx = ((FloatField)secondField).get();
    }
    else if (secondField instanceof IntegerField)
    {
      gx = ((IntegerField)secondField).get();
    }
    else if (secondField instanceof CardinalField)
    {
      gx = ((CardinalField)secondField).get();
    }
    else
    {
      throw new InvalidValueException("Field for math func must be number.");
    }
    FloatField wynik;
    // Evaluation errors such as division by 0 are printed and turned into a null result instead of
    // reaching the caller.
    try {
      wynik = getFloatFieldValue(gx,gy);
      return wynik;
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    return null;
  }
  
  public String getMathFunc()
  {
    return mathFunc;
  }
  
  /**
   * Checks that the whole formula matches either a single operand or the full equation pattern,
   * then that opening and closing brackets are equal in number. Their order is not checked, so
   * 1)+(2 passes here and count later reports it as brackets_err.
   */
  private void ParseStringToMathFunction() throws Exception
  {
    // String.matches tests the whole string, so trailing text such as 1+ makes both checks fail.
    if (!mathFunc.matches(number_regex) && !mathFunc.matches(fullequation_regex)) {
      throw new Exception("\u0139\u015fle" + mathFunc);
    }
    int left=0, right=0;
    char[] chars = mathFunc.toCharArray();
    for (int i = 0; i<chars.length; i++) {
      if (chars[i]=='(') ++left;
      else if (chars[i]==')') ++right;
    }
    if (right != left) throw new Exception("brackets_err " + right + " " +left);
    
  }
  /**
   * Returns the raw double. The flags are reset before each run because count only ever sets them
   * to true.
   */
  public double getValue(double gx, double gy) throws Exception {
    remaining = mathFunc;
    brackets_err = false;
    div0 = false;
    double w = count(false, gx, gy);
    if ( brackets_err ) throw new Exception("Error: Wrong nr of brackets!!");
    if ( div0 ) throw new Exception("Division by 0!!");
    return w;
  }
  /**
   * Same evaluation as getValue, wrapped in a FloatField; getSimilarity uses this one.
   */
  public FloatField getFloatFieldValue(double gx, double gy) throws Exception {
    remaining = mathFunc;
    brackets_err = false;
    div0 = false;
    double w = count(false, gx, gy);
    if ( brackets_err ) throw new Exception("Error: Wrong nr of brackets!!");
    if ( div0 ) throw new Exception("Divaded by 0!!");
    return new FloatField(w); 
  }
  /**
   * Evaluates from remaining up to the end of the text or, when inBrackets is true, up to and
   * including the matching closing bracket. Operands fill out[0..3] and pending operators op[0..2]
   * form three precedence levels: op[0] joins out[0] and out[1]; op[1] joins out[1] and out[2] and
   * holds *, / or % only below a pending + or -; op[2] joins out[2] and out[3] and holds only ^. A
   * new operand goes into the slot after the highest nonzero op, otherwise into out[0].
   */
  private double count(Boolean inBrackets, double gx, double gy) {
    // Remembers whether a closing bracket may end this call.
    Boolean Left_bracket = inBrackets;
    int op[] = {0,0,0}; //one operator per current number/bracket. {0-nothing, 1-'+', 2-'-', 3-'*', 4-'/', 5-'%', 6-'^'}
    double out[] = {0,0,0,0}; //only 4, so opN will be pow, or be 0 cause won't be used at all
    // Each pass consumes one token from the front of remaining; a nested call consumes a whole
    // bracketed group.
    while (remaining.length()>0) {
      // A closing bracket ends this call only when the call was entered for an opening bracket.
      if (remaining.toCharArray()[0] == ')') { 
        if (Left_bracket) {
          remaining = remaining.substring(1);
          // Folding runs from level 2 down to level 0, which gives ^ precedence over * / % and
          // those over + and -.
          if ( op[2] == POW_OP) out[2] = Math.pow(out[2],out[3]);
          switch (op[1]) {
            case 3:
              out[1] *= out[2];
              break;
            case 4:
              if ( out[2] == 0 ) {
                div0 = true;
                return 0;
              }
              out[1] /= out[2];
              break;
            case 5:
              if ( out[2] == 0 ) {
                div0 = true;
                return 0;
              }
              out[1] %= out[2];
              break;
            case 6:
              out[1] = Math.pow(out[1],out[2]);
              break;
            default: 
              break;
          } 
          switch (op[0]) {
            case 1:
              out[0] += out[1];
              break;
            case 2:
              out[0] -= out[1];
              break;
            case 3:
              out[0] *= out[1];
              break;
            case 4:
              if ( out[1] == 0 ) {
                div0 = true;
                return 0;
              }
              out[0] /= out[1];
              break;
            case 5:
              if ( out[1] == 0 ) {
                div0 = true;
                return 0;
              }
              out[0] %= out[1];
              break;
            case 6:
              out[0] = Math.pow(out[0],out[1]);
              break;
            default: 
              break;
          } 
          // The caller stores this value as one operand in its own slots.
          return out[0]; //end of loop
        }
        else {
          // A closing bracket at the top level, as in 1)+(2, which the constructor's bracket count
          // lets through.
          brackets_err = true;
          return 0;
        }
      }
      else if (remaining.toCharArray()[0] == 's' && remaining.toCharArray()[1] == 'i' && remaining.toCharArray()[2] == 'g' && remaining.toCharArray()[3] == 'n' && remaining.toCharArray()[4] == '(') { 
        remaining = remaining.substring(5); // 'sign('
        double sign = count(true, gx, gy);
        // A zero or negative inner value gives -1 and only a positive one gives 1, so sign(0) is
        // -1.
        if ( sign > 0 )
          sign = 1;
        else
          sign = -1;
        // The result is placed like any other operand, in the slot after the highest pending
        // operator.
        if ( op[2] != 0 ) {
          out[3] = sign; 
        }
        else if ( op[1] != 0 ) {
          out[2] = sign; 
        }
        else if ( op[0] != 0 ) {
          out[1] = sign;
        }
        else {
          out[0] = sign;
        }
        // A bracket error inside the group aborts this level too. Division by 0 is not checked
        // here, so evaluation continues with the returned 0 until the outer method sees div0.
        if (brackets_err) return 0;
      }
      else if (remaining.toCharArray()[0] == 'a' && remaining.toCharArray()[1] == 'b' && remaining.toCharArray()[2] == 's' && remaining.toCharArray()[3] == '(') { 
        remaining = remaining.substring(4); // 'abs('
        double sign = Math.abs(count(true, gx, gy));
        if ( op[2] != 0 ) {
          out[3] = sign; 
        }
        else if ( op[1] != 0 ) {
          out[2] = sign; 
        }
        else if ( op[0] != 0 ) {
          out[1] = sign;
        }
        else {
          out[0] = sign;
        }
        if (brackets_err) return 0;
      }
      else if (remaining.toCharArray()[0] == '(') { 
        remaining = remaining.substring(1);
        if (op[2] != 0) {
          out[3] = count(true, gx, gy);
        }
        else if (op[1] != 0) {
          out[2] = count(true, gx, gy);
        }
        else if (op[0] != 0) {
          out[1] = count(true, gx, gy);
        }
        else {
          out[0] = count(true, gx, gy);
        }
        if (brackets_err) return 0;
      }
      else if (remaining.toCharArray()[0] == 'g'){
        if (remaining.toCharArray()[2] == 'x') {
          if (op[2] != 0) {
            out[3] = gx;
          }
          else if (op[1] != 0) {
            out[2] = gx;
          }
          else if (op[0] != 0) {
            out[1] = gx;
          }
          else {
            out[0] = gx;
          }
        }
        else {
          if (op[2] != 0) {
            out[3] = gy;
          }
          else if (op[1] != 0) {
            out[2] = gy;
          }
          else if (op[0] != 0) {
            out[1] = gy;
          }
          else {
            out[0] = gy;
          }
        }
        // Both variable names are four characters long.
        remaining = remaining.substring(4);
      }
      else if (remaining.toCharArray()[0] >= '0' && remaining.toCharArray()[0] <= '9') { 
        if (remaining.matches(number_regex+".*"))
          ;
        String m = remaining.split(notnumber_regex)[0];
        if (op[2] != 0) {
          out[3] = Double.parseDouble(m.replace(",", "."));
        }
        else if (op[1] != 0) {
          out[2] = Double.parseDouble(m.replace(",", "."));
        }
        else if (op[0] != 0) {
          out[1] = Double.parseDouble(m.replace(",", "."));
        }
        else {
          out[0] = Double.parseDouble(m.replace(",", "."));
        }
        remaining = remaining.substring(m.length());
      }
      else if (remaining.toCharArray()[0] == '+') { 
        if ( op[2] == POW_OP) out[2] = Math.pow(out[2],out[3]);
        switch (op[1]) {
          case 3:
            out[1] *= out[2];
            break;
          case 4:
            if ( out[2] == 0 ) {
              div0 = true;
              return 0;
            }
            out[1] /= out[2];
            break;
          case 5:
            if ( out[2] == 0 ) {
              div0 = true;
              return 0;
            }
            out[1] %= out[2];
            break;
          case 6:
            out[1] = Math.pow(out[1],out[2]);
            break;
          default: 
            break;
        } 
        switch (op[0]) {
          case 1:
            out[0] += out[1];
            break;
          case 2:
            out[0] -= out[1];
            break;
          case 3:
            out[0] *= out[1];
            break;
          case 4:
            if ( out[1] == 0 ) {
              div0 = true;
              return 0;
            }
            out[0] /= out[1];
            break;
          case 5:
            if ( out[1] == 0 ) {
              div0 = true;
              return 0;
            }
            out[0] %= out[1];
            break;
          case 6:
            out[0] = Math.pow(out[0],out[1]);
            break;
          default: 
            break;
        } 
        op[2] = 0;
        op[1] = 0;
        remaining = remaining.substring(1);
        op[0] = 1;
      }
      else if (remaining.toCharArray()[0] == '-') { 
        if ( op[2] == 6) out[2] = Math.pow(out[2],out[3]);
        switch (op[1]) {
          case 3:
            out[1] *= out[2];
            break;
          case 4:
            if ( out[2] == 0 ) {
              div0 = true;
              return 0;
            }
            out[1] /= out[2];
            break;
          case 5:
            if ( out[2] == 0 ) {
              div0 = true;
              return 0;
            }
            out[1] %= out[2];
            break;
          case 6:
            out[1] = Math.pow(out[1],out[2]);
            break;
          default: 
            break;
        } 
        switch (op[0]) {
          case 1:
            out[0] += out[1];
            break;
          case 2:
            out[0] -= out[1];
            break;
          case 3:
            out[0] *= out[1];
            break;
          case 4:
            if ( out[1] == 0 ) {
              div0 = true;
              return 0;
            }
            out[0] /= out[1];
            break;
          case 5:
            if ( out[1] == 0 ) {
              div0 = true;
              return 0;
            }
            out[0] %= out[1];
            break;
          case 6:
            out[0] = Math.pow(out[0],out[1]);
            break;
          default: 
            break;
        } 
        op[2] = 0;
        op[1] = 0;
        remaining = remaining.substring(1);
        op[0] = 2;
      }
      else if (remaining.toCharArray()[0] == '*'){
        remaining = remaining.substring(1);
        if ( op[0] == 0 )
        {
          op[0] = 3; 
        }
        else if ( op[0] == 1 || op[0] == 2 ) { 
          if ( op[1] == 0 )
          {
            op[1] = 3; 
          }
          else if ( op[1] == 3 ) {
            if ( op[2] == POW_OP) {
              out[2] = Math.pow(out[2],out[3]);
              out[3] = 0;
              op[2] = 0;
            }
            out[1] *= out[2];
            out[2] = 0;
            op[1] = 3; 
          }
          else if ( op[1] == 4 ) {
            if ( op[2] == POW_OP) {
              out[2] = Math.pow(out[2],out[3]);
              out[3] = 0;
              op[2] = 0;
            }
            if ( out[2] == 0 ) {
              div0 = true;
              return 0;
            }
            out[1] /= out[2];
            out[2] = 0;
            op[1] = 3; 
          }
          else if ( op[1] == 5 ) {
            if ( op[2] == POW_OP) {
              out[2] = Math.pow(out[2],out[3]);
              out[3] = 0;
              op[2] = 0;
            }
            if ( out[2] == 0 ) {
              div0 = true;
              return 0;
            }
            out[1] %= out[2];
            out[2] = 0;
            op[1] = 3; 
          }
          else if ( op[1] == 6 ) {
            out[1] = Math.pow(out[1],out[2]);
            out[2] = 0;
            op[1] = 3; 
          }
        }
        else if ( op[0] == 3 ) { 
          if ( op[1] == POW_OP) {
            out[1] = Math.pow(out[1],out[2]);
            out[2] = 0;
            op[1] = 0;
          }
          out[0] *= out[1];
          out[1] = 0;
          op[0] = 3; 
        }
        else if ( op[0] == 4 ) { 
          if ( op[1] == POW_OP) {
            out[1] = Math.pow(out[1],out[2]);
            out[2] = 0;
            op[1] = 0;
          }
          // The divisor is checked after any pending ^ is applied, so 1/0^2*3 sets div0.
          if ( out[1] == 0 ) {
            div0 = true;
            return 0;
          }
          out[0] /= out[1];
          out[1] = 0;
          op[0] = 3; 
        }
        else if ( op[0] == 5 ) {
          if ( op[1] == POW_OP) {
            out[1] = Math.pow(out[1],out[2]);
            out[2] = 0;
            op[1] = 0;
          }
          if ( out[1] == 0 ) {
            div0 = true;
            return 0;
          }
          out[0] %= out[1];
          out[1] = 0;
          op[0] = 3; 
        }
        else if ( op[0] == 6 ) {
          out[0] = Math.pow(out[0],out[1]);
          out[1] = 0;
          op[0] = 3; 
        }
      }
      else if (remaining.toCharArray()[0] == '/'){
        remaining = remaining.substring(1);
        if ( op[0] == 0 )
        {
          op[0] = 4; 
        }
        else if ( op[0] == 1 || op[0] == 2 ) { 
          if ( op[1] == 0 )
          {
            op[1] = 4; 
          }
          else if ( op[1] == 3 ) {
            if ( op[2] == POW_OP) {
              out[2] = Math.pow(out[2],out[3]);
              out[3] = 0;
              op[2] = 0;
            }
            out[1] *= out[2];
            out[2] = 0;
            op[1] = 4; 
          }
          else if ( op[1] == 4 ) {
            if ( op[2] == POW_OP) {
              out[2] = Math.pow(out[2],out[3]);
              out[3] = 0;
              op[2] = 0;
            }
            if ( out[2] == 0 ) {
              div0 = true;
              return 0;
            }
            out[1] /= out[2];
            out[2] = 0;
            op[1] = 4; 
          }
          else if ( op[1] == 5 ) {
            if ( op[2] == POW_OP) {
              out[2] = Math.pow(out[2],out[3]);
              out[3] = 0;
              op[2] = 0;
            }
            if ( out[2] == 0 ) {
              div0 = true;
              return 0;
            }
            out[1] %= out[2];
            out[2] = 0;
            op[1] = 4; 
          }
          else if ( op[1] == 6 ) {
            out[1] = Math.pow(out[1],out[2]);
            out[2] = 0;
            op[1] = 4; 
          }
        }
        else if ( op[0] == 3 ) { 
          if ( op[1] == POW_OP) {
            out[1] = Math.pow(out[1],out[2]);
            out[2] = 0;
            op[1] = 0;
          }
          out[0] *= out[1];
          out[1] = 0;
          op[0] = 4; 
        }
        else if ( op[0] == 4 ) { 
          if ( op[1] == POW_OP) {
            out[1] = Math.pow(out[1],out[2]);
            out[2] = 0;
            op[1] = 0;
          }
          if ( out[1] == 0 ) {
            div0 = true;
            return 0;
          }
          out[0] /= out[1];
          out[1] = 0;
          op[0] = 4; 
        }
        else if ( op[0] == 5 ) {
          if ( op[1] == POW_OP) {
            out[1] = Math.pow(out[1],out[2]);
            out[2] = 0;
            op[1] = 0;
          }
          if ( out[1] == 0 ) {
            div0 = true;
            return 0;
          }
          out[0] %= out[1];
          out[1] = 0;
          op[0] = 4; 
        }
        else if ( op[0] == 6 ) {
          out[0] = Math.pow(out[0],out[1]);
          out[1] = 0;
          op[0] = 4; 
        }
      }
      else if (remaining.toCharArray()[0] == '%'){
        remaining = remaining.substring(1);
        if ( op[0] == 0 )
        {
          op[0] = 5; 
        }
        else if ( op[0] == 1 || op[0] == 2 ) {
          if ( op[1] == 0 )
          {
            op[1] = 5; 
          }
          else if ( op[1] == 3 ) {
            if ( op[2] == POW_OP) {
              out[2] = Math.pow(out[2],out[3]);
              out[3] = 0;
              op[2] = 0;
            }
            out[1] *= out[2];
            out[2] = 0;
            op[1] = 5; 
          }
          else if ( op[1] == 4 ) {
            if ( op[2] == POW_OP) {
              out[2] = Math.pow(out[2],out[3]);
              out[3] = 0;
              op[2] = 0;
            }
            if ( out[2] == 0 ) {
              div0 = true;
              return 0;
            }
            out[1] /= out[2];
            out[2] = 0;
            op[1] = 5; 
          }
          else if ( op[1] == 5 ) {
            if ( op[2] == POW_OP) {
              out[2] = Math.pow(out[2],out[3]);
              out[3] = 0;
              op[2] = 0;
            }
            if ( out[2] == 0 ) {
              div0 = true;
              return 0;
            }
            out[1] %= out[2];
            out[2] = 0;
            op[1] = 5; 
          }
          else if ( op[1] == 6 ) {
            out[1] = Math.pow(out[1],out[2]);
            out[2] = 0;
            op[1] = 5; 
          }
        }
        else if ( op[0] == 3 ) { 
          if ( op[1] == POW_OP) {
            out[1] = Math.pow(out[1],out[2]);
            out[2] = 0;
            op[1] = 0;
          }
          out[0] *= out[1];
          out[1] = 0;
          op[0] = 5; 
        }
        else if ( op[0] == 4 ) { 
          if ( op[1] == POW_OP) {
            out[1] = Math.pow(out[1],out[2]);
            out[2] = 0;
            op[1] = 0;
          }
          if ( out[1] == 0 ) {
            div0 = true;
            return 0;
          }
          out[0] /= out[1];
          out[1] = 0;
          op[0] = 5; 
        }
        else if ( op[0] == 5 ) {
          if ( op[1] == POW_OP) {
            out[1] = Math.pow(out[1],out[2]);
            out[2] = 0;
            op[1] = 0;
          }
          if ( out[1] == 0 ) {
            div0 = true;
            return 0;
          }
          out[0] %= out[1];
          out[1] = 0;
          op[0] = 5; 
        }
        else if ( op[0] == 6 ) {
          out[0] = Math.pow(out[0],out[1]);
          out[1] = 0;
          op[0] = 5; 
        }
      }
      else if (remaining.toCharArray()[0] == '^'){
        remaining = remaining.substring(1);
        if ( op[0] == 0 )
        {
          op[0] = 6; 
        }
        else if ( op[0] == 6 ) {
          out[0] = Math.pow(out[0],out[1]);
          out[1] = 0;
        }
        else if ( op[1] == 0 )
        {
          op[1] = 6; 
        }
        else if ( op[1] == 6 ) {
          out[1] = Math.pow(out[1],out[2]);
          out[2] = 0;
        }
        else if ( op[2] == 0 )
        {
          op[2] = 6; 
        }
        else if ( op[2] == 6 ) {
          out[2] = Math.pow(out[2],out[3]);
          out[3] = 0;
        }
      }
    }
    // End of text: the levels are folded from the highest down, exactly as for a closing bracket.
    if ( op[2] == POW_OP) out[2] = Math.pow(out[2],out[3]);
    switch (op[1]) {
      case 3:
        out[1] *= out[2];
        break;
      case 4:
        if ( out[2] == 0 ) { 
          div0 = true;
          return 0;
        }
        out[1] /= out[2];
        break;
      case 5:
        if ( out[2] == 0 ) { 
          div0 = true;
          return 0;
        }
        out[1] %= out[2];
        break;
      case 6:
        out[1] = Math.pow(out[1],out[2]);
        break;
      default: 
        break;
    } 
    switch (op[0]) {
      case 1:
        out[0] += out[1];
        break;
      case 2:
        out[0] -= out[1];
        break;
      case 3:
        out[0] *= out[1];
        break;
      case 4:
        if ( out[1] == 0 ) { 
          div0 = true;
          return 0;
        }
        out[0] /= out[1];
        break;
      case 5:
        if ( out[1] == 0 ) { 
          div0 = true;
          return 0;
        }
        out[0] %= out[1];
        break;
      case 6:
        out[0] = Math.pow(out[0],out[1]);
        break;
      default: 
        break;
    } 
    // Reaching the end of the text inside a bracket means an opening bracket was never closed.
    if (Left_bracket) {
      brackets_err = true;
      return 0;
    }
    return out[0]; 
  }
  
  /**
   * Two instances count as the same kind only when both are PairSimilarityMathFunc with equal ids;
   * the formula text is not compared.
   */
  @Override
  public boolean isNeededType(PairSimilarity pairSimilairty)
  {
    if (pairSimilairty instanceof PairSimilarityMathFunc)
    {
      if (pairSimilairty.getId() != this.getId())
      {
        return false;
      }
      
      return true;
    }
    
    return false;
  }

}
