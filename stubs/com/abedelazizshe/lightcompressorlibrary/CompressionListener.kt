// Replacement for LightCompressor's CompressionListener (the library is not served by Maven
// Central). Every callback arrives on the main looper; onProgress gets the percentage done.
package com.abedelazizshe.lightcompressorlibrary

interface CompressionListener {
    fun onStart()
    fun onSuccess()
    fun onFailure(failureMessage: String)
    fun onProgress(percent: Float)
    fun onCancelled()
}
