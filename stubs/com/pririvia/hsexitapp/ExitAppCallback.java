// Stand-in for the outside exit-dialog library's com.pririvia.hsexitapp.ExitAppCallback:
// called when the user chooses Exit.
package com.pririvia.hsexitapp;

public interface ExitAppCallback {
	void onEvent();
}
