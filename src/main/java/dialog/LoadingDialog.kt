package dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.zenbero.app.R

/**
 * The spinner shown while a player waits for the server (layout dialog_loading); [onCancel] runs
 * when the user backs out of it.
 */
class LoadingDialog(context: Context, onCancel: () -> Unit) : Dialog(context) {
    init {
        setContentView(R.layout.dialog_loading)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCanceledOnTouchOutside(false)
        setOnCancelListener { onCancel() }
    }
}
