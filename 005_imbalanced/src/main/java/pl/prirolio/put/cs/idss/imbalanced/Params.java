/*
 * Converts command-line option strings into int codes and back. Index options become zero-based
 * positions or the negative markers for the last, minority and majority class. Balancer variant
 * names become version codes. parseIndex and indexToString round-trip each other, except that "1"
 * comes back as "first", since both map to 0.
 */
package pl.prirolio.put.cs.idss.imbalanced;

public class Params
{
    // Int-coded indices
    static final int INDEX_FIRST = 0;
    /**
     * Negative markers cannot clash with any zero-based position, so callers tell them apart by
     * sign and value.
     */
    static final int INDEX_LAST = -1;  
    static final int INDEX_MINOR = -2;
    static final int INDEX_MAJOR = -3;

    // Int-coded variants of the balancer
    static final int VERSION_PASSTHROUGH = 0;
    static final int VERSION_BASIC = 1;
    static final int VERSION_ADVANCED = 2;

    public static int parseIndex(String s, int default_index)
    {
        int index = default_index;

        // An empty string keeps the caller's default.
        if (s.length() != 0) {
            // Names match without regard to case; anything else is read as a one-based number, so
            // "3" gives 2, and non-numeric text throws NumberFormatException.
            if (s.compareToIgnoreCase("first") == 0)
                index = Params.INDEX_FIRST;
            else
            if (s.compareToIgnoreCase("last") == 0)
                index = Params.INDEX_LAST;
            else
            if (s.compareToIgnoreCase("minor") == 0)
                index = Params.INDEX_MINOR;
            else
            if (s.compareToIgnoreCase("major") == 0)
                index = Params.INDEX_MAJOR;
            else
                index = Integer.parseInt(s) - 1;
        }

        return index;
    }

    public static int parseVersion(String s, int default_version)
    {
        int version = default_version;

        if (s.length() != 0) {
            // An unrecognised name keeps the default instead of failing.
            if (s.compareToIgnoreCase("passthrough") == 0)
                version = VERSION_PASSTHROUGH;
            else
            if (s.compareToIgnoreCase("basic") == 0)
                version = VERSION_BASIC;
            else
            if (s.compareToIgnoreCase("advanced") == 0)
               version = VERSION_ADVANCED;
        }

        return version;
    }

    public static String indexToString(int index)
    {
        String s = "";

        switch (index) {
            case Params.INDEX_FIRST:
                s = "first";
                break;
            case Params.INDEX_LAST:
                s = "last";
                break;
            case Params.INDEX_MINOR:
                s = "minor";
                break;
            case Params.INDEX_MAJOR:
                s = "major";
                break;
            default:
                // Adds one back to the zero-based index, so 2 prints as "3".
                s = String.format("%d", index + 1);
                break;
        }

        return s;
    }

    public static String versionToString(int version)
    {
        String s = "";

        // An unknown code falls through to the empty string.
        switch (version) {
            case Params.VERSION_PASSTHROUGH:
                s = "passthrough";
                break;
            case Params.VERSION_BASIC:
                s = "basic";
                break;
            case Params.VERSION_ADVANCED:
                s = "advanced";
                break;
        }

        return s;
    }
    
}
