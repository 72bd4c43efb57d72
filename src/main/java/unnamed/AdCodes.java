/*
 * Integer codes; two serve as type ids tagging reported strategy results.
 */
package unnamed;

public interface AdCodes {

    int CODE_SIX = 6;
    int CODE_SEVEN = 7;
    int CODE_FIVE = 5;
    int CODE_TEN = 10;

    int ID_AD_REVENUE = 10029;
    int ID_AD_SHOW_COUNT = 10030;
}
