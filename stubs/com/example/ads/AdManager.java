// Stand-in for the maker's ad library class com.example.ads.AdManager: a loaded-ad handle that
// never holds an ad, so show() does nothing.
package com.example.ads;

public class AdManager {
    public boolean show() {
        return false;
    }
}
