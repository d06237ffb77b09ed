/*
 * Ad name with a weight and a running show count, ordered by how far its share of shows runs ahead
 * of its share of weight. updateValue sets value to weight divided by a given total, and
 * updateComparValue sets comparValue to showCount divided by another total minus value, so value
 * must be updated first for a current result. compareTo then sorts by comparValue ascending,
 * putting the entries most behind their weight share first.
 */
package quaroRia.directoryClie.raiseContainmentCha;

public class WeightedAd implements Comparable {

    @Override
    public int compareTo(Object obj) {
        // Casts without checking, so comparing against any other type throws ClassCastException.
        return compareComparValue((WeightedAd)obj);
    }

    public WeightedAd(String name) {
        // The name-only form records weight 0 with the flag true, while the name-and-weight form
        // passes false.
        this(name, 0, true);
    }

    public WeightedAd(String name, int weight) {
        this(name, weight, false);
    }

    public WeightedAd(String name, int weight, boolean isDefault) {
        adName = name;
        this.weight = weight;
        weightSet = isDefault;
        value = 0.0;
        comparValue = 0.0;
        showCount = 0;
    }

    public double getComparValue(){
        return comparValue;
    }

    public void updateComparValue(double total) {
        double tempValue=0;
        // Example: showCount 3 over total 10 gives 0.3, and with value 0.25 comparValue is 0.05; a
        // total of zero or less counts the share as 0, so comparValue becomes minus value.
        if (total > 0.0) { tempValue=(double)showCount /total; }
        comparValue=tempValue-value;
    }

    public int getShowCount() { return showCount; }

    public void incrementShowCount() { showCount++; }

    public String getAdName() { return adName; }

    public int getWeight() { return weight; }

    public void setWeight(int weight) {
        // Assigning a weight clears the flag; resetWeight below sets weight 0 and the flag again,
        // matching the two constructors.
        this.weight = weight;
        weightSet = false;
    }

    public void resetWeight() {
        weight = 0;
        weightSet = true;
    }

    public boolean isWeightSet() { return weightSet; }

    public double getValue() { return value; }

    public void updateValue(double total) {
        // Example: weight 5 over total 20 gives value 0.25; a total of zero or less sets value to
        // 0 without dividing.
        if (total <= 0.0) { value = 0.0; return; }
        value = (double)weight /total;
    }

    /**
     * 用于测试,输出整个属性
     */
    @Override
    public String toString() {
        return getAdName()+": "+"getWeight=="+getWeight()+"   value为: "+getValue()+"  comparValue为:"+getComparValue()+"  showCount为:"+getShowCount()+"测试LKC";
    }

    /**
     * 按comparValue升序排列
     */
    public int compareComparValue(WeightedAd weightedAd) {
        // Ascending order: the smaller comparValue sorts first, e.g. an entry at -0.1 comes before
        // one at 0.05.
        if (weightedAd.getComparValue() > this.getComparValue()) {
            return -1;
        } else if (weightedAd.getComparValue() == this.getComparValue()) {
            return 0;
        } else {
            return 1;
        }
    }

    private String adName;
    private int weight;
    private boolean weightSet;
    private double value;
    private double comparValue;
    private int showCount;
}
