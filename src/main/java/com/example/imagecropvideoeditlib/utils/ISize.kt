/*
 * A width and a height in whole units, read through two methods.
 */
package com.example.imagecropvideoeditlib.utils

interface ISize {
    fun width(): Int
    fun height(): Int
}
