/*
 * Fixed integer ids for binding property names, with zero for _all and the rest numbered
 * alphabetically.
 */
package com.demo.adsmanage;

public class BR {
    public static final int _all = 0;
    public static final int appmodel = 1;
    public static final int appmodel1 = 2;
    public static final int position = 3;
    public static final int seekbar = 4;
    public static final int viewmodel = 5;
}
