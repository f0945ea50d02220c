// Stand-in for the maker's ads/subscription library (com.demo.adsmanage): no store, no ads; the user stays unpaid.
package com.demo.adsmanage.SubscriptionBaseClass

import androidx.appcompat.app.AppCompatActivity

open class SubSplashBaseActivity : AppCompatActivity()
