package com.tencent.iwan.basiccomponent.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.tencent.iwan.basiccomponent.fragment.BaseFragment

/**
 * Hosts one fragment, named by class in the start intent, over the whole content area.
 */
class ContainActivity : CommonActivity() {

    companion object {
        private const val KEY_FRAGMENT = "contain_fragment"
        private const val KEY_ARGS = "contain_args"

        /**
         * The fragment gets args as its arguments.
         */
        fun start(context: Context, fragmentClass: Class<out Fragment>, args: Bundle?) {
            val intent = Intent(context, ContainActivity::class.java)
            intent.putExtra(KEY_FRAGMENT, fragmentClass.name)
            intent.putExtra(KEY_ARGS, args)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The back key goes first to the fragment, which may consume it.
        setBackPressProxy { (supportFragmentManager.findFragmentById(android.R.id.content) as? BaseFragment)?.handleBackPressed() ?: false }
        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState != null) {
            return
        }
        val name = intent.getStringExtra(KEY_FRAGMENT)
        if (name == null) {
            finish()
            return
        }
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, name)
        fragment.arguments = intent.getBundleExtra(KEY_ARGS)
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
    }

    /**
     * The fragment's pages start activities from this activity (the web page's file chooser), so
     * their results are handed on to it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.findFragmentById(android.R.id.content)?.onActivityResult(requestCode, resultCode, data)
    }
}
