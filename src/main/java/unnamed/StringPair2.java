/*
 * Immutable pair of two nullable strings with value equality, usable as a map key or set element.
 */
package unnamed;

public class StringPair2 {
    public final String first;
    public final String second;


    public StringPair2(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StringPair2)) return false;
        StringPair2 that = (StringPair2) o;
        // Null-safe: two null values count as equal.
        if (first!=null ? !first.equals(that.first) : that.first!=null) return false;
        return second!=null ? second.equals(that.second) : that.second==null;
    }

    @Override
    public int hashCode() {
        // Combines both hashes so equal pairs hash alike, e.g. ("a", null) gives 31*97 + 0 = 3007.
        return 31*(first!=null ? first.hashCode():0)+(second!=null ? second.hashCode():0);
    }
}
