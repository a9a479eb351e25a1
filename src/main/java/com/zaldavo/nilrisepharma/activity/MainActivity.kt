/*
 * Runs the app's main menu: six menu rows are bound from the layout and all route taps into one
 * click handler, which opens a screen, asks to confirm a product sync, or asks to confirm logout.
 * The calls in onCreate must run in order, because the lateinit row fields are only assigned when
 * ButterKnife binds them. Back presses are caught and turned into an exit confirmation. Logout
 * deletes the stored group-list rows and user data, then starts the login screen in a fresh task.
 */
package com.zaldavo.nilrisepharma.activity

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import butterknife.BindView
import butterknife.ButterKnife
import com.zaldavo.nilrisepharma.R
import com.zaldavo.nilrisepharma.database.DatabaseGroupList
import com.zaldavo.nilrisepharma.util.ToastUtil
import java.sql.SQLException

class MainActivity : BaseActivity(), View.OnClickListener {
    @BindView(R.id.linear_product)
    lateinit var linear_product : LinearLayout
    @BindView(R.id.linear_presentation)
    lateinit var linear_presentation : LinearLayout
    @BindView(R.id.linear_group)
    lateinit var linear_group : LinearLayout
    @BindView(R.id.linear_sync)
    lateinit var linear_sync : LinearLayout
    @BindView(R.id.linear_profile)
    lateinit var linear_profile : LinearLayout
    @BindView(R.id.linear_logout)
    lateinit var linear_logout : LinearLayout

    /**
     * Reading a row field before ButterKnife.bind throws, since lateinit fields are unset until
     * bind looks the views up in the layout set just above.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        ButterKnife.bind(this)
        setClickListeners()
    }

    private fun setClickListeners() {
        linear_product.setOnClickListener(this)
        linear_presentation.setOnClickListener(this)
        linear_group.setOnClickListener(this)
        linear_sync.setOnClickListener(this)
        linear_profile.setOnClickListener(this)
        linear_logout.setOnClickListener(this)
    }

    /**
     * Builds a title-less dialog from the shared dialog_custom layout, with the default window
     * background replaced by a transparent one. The close label only dismisses it, while the done
     * label finishes this activity and then dismisses the dialog.
     */
    private fun showExitDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_custom)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvTitle = dialog.findViewById<View>(R.id.tvTitle) as TextView
        val tvOne = dialog.findViewById<View>(R.id.tvOne) as TextView
        val tvClose = dialog.findViewById<View>(R.id.tvClose) as TextView
        val tvDone = dialog.findViewById<View>(R.id.tvDone) as TextView

        tvTitle.text = getString(R.string.app_name)
        tvOne.text = getString(R.string.message_exit_app)

        tvClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
            }
        })


        tvDone.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
                dialog.dismiss()

            }
        })
        dialog.show()
    }

    /**
     * Uses the same dialog_custom layout and label ids as the exit dialog, but with the logout
     * message and a logout action on the done label.
     */
    private fun showLogoutDialog() {

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_custom)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvTitle = dialog.findViewById<View>(R.id.tvTitle) as TextView
        val tvOne = dialog.findViewById<View>(R.id.tvOne) as TextView
        val tvClose = dialog.findViewById<View>(R.id.tvClose) as TextView
        val tvDone = dialog.findViewById<View>(R.id.tvDone) as TextView

        tvTitle.text = getString(R.string.app_name)
        tvOne.text = getString(R.string.message_logout)

        tvClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
            }
        })


        tvDone.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.cancel()
                // A SQLException from deleteAll is only printed, so user data is still cleared and
                // login still opens even if the group rows were not deleted.
                try {
                    databaseHelper.deleteAll(DatabaseGroupList::class.java)
                } catch (e: SQLException) {
                    e.printStackTrace()
                }


                ToastUtil.clearUserData(this@MainActivity)


                val intent = Intent(this@MainActivity, LoginActivity::class.java)
                // NEW_TASK together with CLEAR_TASK empties the existing task, so pressing back on
                // the login screen cannot return to this menu.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            }
        })
        dialog.show()
    }

    /**
     * Rows are matched by reference identity against the bound views. Rows that open a screen only
     * set intent, which is started once at the end. The sync and logout rows show dialogs and
     * leave intent null.
     */
    override fun onClick(v: View) {
        var intent: Intent? = null


        if (v === linear_product) {
            intent = Intent(this@MainActivity, CategoryActivity::class.java)
        } else if (v === linear_presentation) {
            intent = Intent(this@MainActivity, ProductListActivity::class.java)
        } else if (v === linear_group) {
            intent = Intent(this@MainActivity, GroupListActivity::class.java)
        } else if (v === linear_sync) {

            // On "Yes", ProductListActivity is started with the boolean extra "sync" set to true.
            // The presentation row opens the same activity without that extra.
            val builder: AlertDialog.Builder = AlertDialog.Builder(this@MainActivity)
            builder.setMessage("Are you sure sync all products ?")

            builder.setPositiveButton(
                    "Yes"
            ) { dialog, id ->
                startActivity(Intent(this@MainActivity, ProductListActivity::class.java).putExtra("sync", true))
            }
            builder.setNegativeButton(
                    "No"
            ) { dialog, id ->
                dialog.dismiss()
            }
            builder.show()
        } else if (v === linear_profile) {
            intent = Intent(this@MainActivity, EditProfileActivity::class.java)
        } else if (v === linear_logout) {
            showLogoutDialog()
        }
        // intent is still null for the sync and logout rows and for any view that matches no row.
        if (intent != null) {
            startActivity(intent)
        }
    }

    /**
     * super.onBackPressed is never called, so the activity closes only through the exit dialog's
     * done label.
     */
    override fun onBackPressed() {
        showExitDialog()
    }
}
