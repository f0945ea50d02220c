/*
 * Lets this app use the util InternetConnection class by a name in its own package.
 */
package com.ixvimex.photo.image.resize.cut.tools.Utils

typealias InternetConnection = com.example.videcropdemo.util.InternetConnection
