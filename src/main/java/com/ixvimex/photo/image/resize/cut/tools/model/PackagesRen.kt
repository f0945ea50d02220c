/*
 * Holds one subscription offer as display strings: original and current price, free trial and
 * billing period, title, description and its sku. Equality compares all seven fields.
 */
package com.ixvimex.photo.image.resize.cut.tools.model

data class PackagesRen(
    val originalPrice: String,
    val freeTrialPeriod: String,
    val title: String,
    val price: String,
    val description: String,
    val subscriptionPeriod: String,
    val sku: String
) {
    override fun toString(): String {
        return "PackagesRen(originalPrice=$originalPrice, freeTrialPeriod=$freeTrialPeriod, title=$title, price=$price, description=$description, subscriptionPeriod=$subscriptionPeriod, sku=$sku)"
    }
}
