package com.talvivio.talvivio.kbdwry.activity

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.b_2

/**
 * Stateless, so one shared instance serves every dialog; any button index dismisses it.
 */
class DismissListener : b_2.b_3 {
    companion object {
        val instance = DismissListener()
    }

    override fun a(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
    }
}
