// Stand-in for androidx.fragment's FragmentActivity, which is served only as an AAR that Maven
// can't put on a class path: a plain Activity and nothing more.
package androidx.fragment.app

import android.app.Activity

/**
 * Unlike androidx's FragmentActivity, this has no getSupportFragmentManager; only plain Activity
 * behaviour exists.
 */
open class FragmentActivity : Activity()
