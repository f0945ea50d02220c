// Stand-in for the maker's ads/subscription library (com.demo.adsmanage): no store, no ads; the user stays unpaid.
package com.demo.adsmanage.Commen

object Constants : BaseConstants() {
    /** Screen size in dp, set by the application at start. */
    @JvmField
    var MHEIGHT: Int = 0

    @JvmField
    var MWIDTH: Int = 0
}
