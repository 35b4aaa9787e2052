/*
 * One red-packet entry whose natural order sorts by type, highest first, then by grabAt, earliest
 * first.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custom;

public class CustomGoldPigRedPackage implements Comparable<CustomGoldPigRedPackage> {
    public String  groupId;
    public String  text;
    public String  completeId;
    public String  redBagName;
    public int     type;
    public long    grabAt;
    public long    endAt;
    public transient boolean isClean;

    @Override
    public int compareTo(CustomGoldPigRedPackage o) {
        // The compare is negated, so type 3 sorts before type 1; equal types fall through to
        // grabAt, where 100 precedes 200.
        if (type != o.type) {
            return -Integer.compare(type, o.type);
        }
        if (grabAt > o.grabAt) {
            return 1;
        }
        if (grabAt == o.grabAt) {
            return  0;
        }
        return -1;
    }
}
