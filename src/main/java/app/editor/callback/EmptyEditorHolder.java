/*
 * Declares an empty class with no fields or methods.
 */
package app.editor.callback;

public class EmptyEditorHolder {
}
