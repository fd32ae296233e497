/*
 * Keeps a reference to one Android EditText, set once in the constructor.
 */
package unnamed;

import android.widget.EditText;

public final class EditTextHolder {
    public final EditText editText;

    public EditTextHolder(EditText editText) {
        this.editText = editText;
    }
}
