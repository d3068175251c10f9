/*
 * Hosts a NewFarmerFragment under a dark green toolbar with a white back arrow, and passes the
 * launching intent's extras on as the fragment's arguments. onCreate sets the layout, then styles
 * the toolbar, then loads the fragment, so the container view exists before the transaction runs.
 * The toggle callback does nothing, and the home button closes the screen through the normal back
 * action.
 */
package co.altaria.education.ui.main.workshop.farmer.ui.main.newfarmer

import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem

import androidx.core.content.ContextCompat

import co.altaria.education.R
import co.altaria.education.ui.base.BaseActivity

import de.nitri.slidingtoggleswitch.SlidingToggleSwitchView

class NewFarmerActivity : BaseActivity(), SlidingToggleSwitchView.OnToggleListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_farmer)
        setupToolbar()
        loadFragment()
    }

    private fun setupToolbar() {
        val actionBar = supportActionBar
        val backgroundColor = ContextCompat.getColor(this, R.color.tab_dark_green)
        if (null != actionBar) {
            actionBar.setBackgroundDrawable(ColorDrawable(backgroundColor))
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setTitle(R.string.new_farmer)
        }
        // The arrow is tinted even when the action bar was null above; the safe call below then
        // skips setting it.
        val upArrow = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material)
        if (upArrow != null) {
            upArrow.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP)
            actionBar?.setHomeAsUpIndicator(upArrow)
        }
    }

    private fun loadFragment() {
        val newFarmerFragment = NewFarmerFragment()
        // Extras are passed on unchanged, so the fragment reads whatever the caller put in the
        // intent.
        newFarmerFragment.arguments = intent.extras
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, newFarmerFragment)
                .commit()
    }

    override fun onToggle(i: Int) {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return false
    }
}
