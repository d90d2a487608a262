/*
 * Orders Integers largest first from the sign of i1 - i2; e.g. compare(5, 3) returns -1, so 5
 * sorts before 3.
 */
package com.eldevan.glauncher.subactivity;

import java.util.Comparator;

public class DescendingIntComparator implements Comparator<Integer>{
// 这里是降序排列,如果要升序只需要取反即可
public int compareDescending(Integer i1, Integer i2)
{
return i1-i2> 0?-1:(i1-i2<0?1:0);
}
@Override
public int compare(Integer object1, Integer object2) {
    return compareDescending(object1,object2);
}
};
