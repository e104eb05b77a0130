/*
 * Keeps an EditText to ASCII letters and at most 20 characters. Each edit re-applies a
 * 20-character length filter, then rewrites the text without other characters and restores the
 * cursor.
 */
package com.bosch.indegoconnect.ui.usersettings

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText

/**
 * Restricts the input to ASCII letters, at most 20 characters.
 */
class LettersOnlyWatcher(private val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        val MAX_LENGTH = 20
        val filterArray = arrayOfNulls<InputFilter>(1)
        filterArray[0] = InputFilter.LengthFilter(MAX_LENGTH)
        editText.filters = filterArray
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val cursorPosition = editText.selectionStart.coerceAtMost(20)
        // The watcher is detached during setText, because setText would otherwise call
        // onTextChanged again for its own change.
        editText.removeTextChangedListener(this)
        val filteredText = s.toString().replace("[^a-zA-Z]".toRegex(), "").take(20)
        editText.setText(filteredText)
        // The old cursor is clamped to the new length, so a cursor at 4 in "ab1c" lands at 3 in
        // "abc".
        editText.setSelection(cursorPosition.coerceAtMost(filteredText.length))
        editText.addTextChangedListener(this)
    }

    override fun afterTextChanged(editable: Editable?) {}
}
