/*
 * A stateless dialog action listener that just dismisses the dialog it was clicked in, so one
 * shared instance can serve many buttons.
 */
package com.talvivio.talvivio.kbdwry.activity

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

class DismissListener : QMUIDialogAction.ActionListener {
    companion object {
        val instance = DismissListener()
    }

    override fun onClick(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
    }
}
