// Stand-in for the outside com.common.helper.StartupHelper. Its only caller (the editor)
// creates one at start and keeps nothing, so what the real one does is not known from it:
// this stand-in does nothing.
package com.common.helper;

import android.content.Context;

public class StartupHelper {
	public StartupHelper(Context context) {
	}
}
