// Stand-in for Anko's support startActivity (Anko is not served): starts T from the fragment's activity.
package org.jetbrains.anko.support.v4

import androidx.fragment.app.Fragment
import org.jetbrains.anko.startActivity

inline fun <reified T : Any> Fragment.startActivity(vararg params: Pair<String, String>) {
    requireActivity().startActivity<T>(*params)
}
