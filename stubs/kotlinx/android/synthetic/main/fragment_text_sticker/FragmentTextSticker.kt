// Stand-in for the Kotlin Android Extensions synthetic views of layout fragment_text_sticker (the compiler plugin
// was removed from Kotlin): each property looks its view up by id name, as the plugin's generated code did.
package kotlinx.android.synthetic.main.fragment_text_sticker

import android.app.Activity
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

private fun Activity.id(name: String) = resources.getIdentifier(name, "id", packageName)
private fun Fragment.id(name: String) = resources.getIdentifier(name, "id", requireContext().packageName)

val Activity.edtStickerText get() = findViewById<EditText>(id("edtStickerText"))
val Activity.recyclerColor get() = findViewById<RecyclerView>(id("recyclerColor"))
val Activity.imgBtnBack get() = findViewById<ImageButton>(id("imgBtnBack"))
val Activity.imgBtnDone get() = findViewById<ImageButton>(id("imgBtnDone"))
val Activity.imgColorPicker get() = findViewById<ImageView>(id("imgColorPicker"))

val Fragment.edtStickerText get() = requireView().findViewById<EditText>(id("edtStickerText"))
val Fragment.recyclerColor get() = requireView().findViewById<RecyclerView>(id("recyclerColor"))
val Fragment.imgBtnBack get() = requireView().findViewById<ImageButton>(id("imgBtnBack"))
val Fragment.imgBtnDone get() = requireView().findViewById<ImageButton>(id("imgBtnDone"))
val Fragment.imgColorPicker get() = requireView().findViewById<ImageView>(id("imgColorPicker"))
