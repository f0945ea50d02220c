// Replacement for the in-house helper library's showToast extension (not published): a short Toast.
package helper.library.app.extensions

import android.app.Activity
import android.widget.Toast

fun Activity.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
