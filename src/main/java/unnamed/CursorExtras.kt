package unnamed

import android.database.Cursor
import android.os.Bundle

object CursorExtras {
  @JvmStatic
  fun applyExtras(
    /** The cursor to apply extras */
    cursor: Cursor,
    /** The extras to apply to the cursor */
    extras: Bundle
  ) {
    // Replaces any extras set earlier on this cursor.
    cursor.extras = extras
  }
}
