// Stand-in for the maker's ad configuration (com.example.adconfig): no ad ids are configured.
package com.example.adconfig;

public class AdIds {
    public String getFacebookInterstitialId() {
        return "";
    }
}
