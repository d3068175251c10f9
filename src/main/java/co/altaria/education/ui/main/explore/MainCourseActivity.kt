/*
 * Activity that hosts course browsing fragments in fragmentHolder, driven by a category id and a
 * from_course flag read from its intent. Without the flag it shows CoursesListFragment for that
 * id. With the flag it shows CourseCategoryFragment, backed by a CourseCategoryAdapter, and asks
 * the presenter for subcategories. Those arrive in showSubCategories and refill the adapter. Back
 * and the toolbar home arrow both go through backPressed, which finishes the activity or pops a
 * fragment, depending on the top back-stack entry.
 */
package co.altaria.education.ui.main.explore

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.appcompat.widget.Toolbar
import butterknife.ButterKnife
import co.altaria.education.R
import co.altaria.education.data.local.model.Category
import co.altaria.education.ui.base.BaseActivity
import co.altaria.education.ui.base.BaseView
import co.altaria.education.ui.course.CourseCategoryViewModel
import co.altaria.education.ui.course.category.CourseCategoryAdapter
import co.altaria.education.ui.course.category.CourseCategoryFragment
import co.altaria.education.ui.course.categorycourses.CategoryCoursesActivity
import dagger.android.AndroidInjection
import timber.log.Timber
import javax.inject.Inject

class MainCourseActivity : BaseActivity(), MainCourseListContract.View {

    @Inject
    lateinit var presenter: MainCourseListPresenter
    private var courseCategoryAdapter: CourseCategoryAdapter? = null
    private var isFromCourse: Boolean = false
    private var mainCategoryId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the presenter field is set before this method
        // uses it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_course)
        ButterKnife.bind(this)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar)) //set the toolbar
        // The view is attached before any load call, so presenter results can reach this activity.
        presenter.attachView(this)
        // toolbar fancy stuff
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle("")

        // A missing extra gives id 0 and a missing flag gives false, which selects the course-list
        // path.
        mainCategoryId = intent.getIntExtra("CATEGOrY_ID", 0)
        isFromCourse = intent.getBooleanExtra("from_course", false)

        // The adapter must exist before showCoursesCategoriesFragment, which passes it to the
        // fragment. A clicked item is destructured into id and name and opens
        // CategoryCoursesActivity with both as extras.
        courseCategoryAdapter = CourseCategoryAdapter(this) { (id, name) ->
            val intent = Intent(this, CategoryCoursesActivity::class.java)
            intent.putExtra("EXTRA_CATEGORY_ID", id)
            intent.putExtra("EXTRA_CATEGORY_NAME", name)
            startActivity(intent)
        }

        if (!isFromCourse) {
            showCoursesListFragment(categoryId = mainCategoryId)
        } else {
            showCoursesCategoriesFragment()
            presenter.loadSubCategories(mainCategoryId)
        }


        // Main categories are requested on both paths, but showMainCourseCategories only logs
        // their count.
        presenter.loadMainCategories(intent.getIntExtra("CATEGOrY_ID", 0))
    }

    fun showCoursesListFragment(categoryId: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.slide_in,
            R.anim.fade_out,
            R.anim.fade_in,
            R.anim.slide_out
        )
        // The back-stack entry name equals the fragment tag. getCurrentFragment relies on this to
        // find the top fragment by its entry name.
        transaction.addToBackStack("agrilien.explore.CoursesListFragment")
        transaction.add(
            R.id.fragmentHolder,
            CoursesListFragment.newInstance(categoryId),
            "agrilien.explore.CoursesListFragment"
        )
        transaction.commit()
    }

    fun showCoursesCategoriesFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.slide_in,
            R.anim.fade_out,
            R.anim.fade_in,
            R.anim.slide_out
        )
        transaction.addToBackStack("CourseCategoryFragment")
        transaction.add(
            R.id.fragmentHolder,
            CourseCategoryFragment(courseCategoryAdapter, true),
            "CourseCategoryFragment"
        )
        transaction.commit()
    }

    override fun showMainCourseCategories(viewModels: List<Category>?) {
        Timber.e("Main Size -${viewModels?.size}")

    }

    override fun showSubCategories(viewModels: List<CourseCategoryViewModel>?) {
        Timber.e("Main Size 4-%s", viewModels?.size)
        // The !! assumes onCreate has already built the adapter, which it does before any load
        // call.
        courseCategoryAdapter!!.refill(viewModels)
        // Running pending transactions first makes the add committed in onCreate visible to
        // findFragmentByTag. Without it, a second CourseCategoryFragment could be added.
        supportFragmentManager.executePendingTransactions()
        if (supportFragmentManager.findFragmentByTag("CourseCategoryFragment") == null) {
            showCoursesCategoriesFragment()
        }
    }

    override fun showProgress() {

    }

    override fun hideProgress() {
    }

    override fun showNoNetworkAvailableError() {
    }


    override fun onBackPressed() {
        backPressed()
    }

    fun backPressed() {
        val fragmentManager = supportFragmentManager
        val fragment = getCurrentFragment(fragmentManager)
        // The activity finishes if the top fragment is CoursesListFragment, or if it was opened
        // from a course while any fragment is on top. Otherwise only the top entry is popped. With
        // an empty back stack the fragment is null, so it pops.
        if (fragment != null && (fragment is CoursesListFragment || isFromCourse)) {
            finish()
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var ret = false
        // The toolbar home arrow behaves exactly like the system back button.
        if (item.itemId == android.R.id.home) {
            backPressed()
            ret = true
        } else {
            ret = super.onOptionsItemSelected(item)
        }
        return ret
    }

    fun getCurrentFragment(fragmentManager: FragmentManager): Fragment? {
        var fragment: Fragment? = null
        try {
            // With an empty back stack the index is -1, getBackStackEntryAt throws, and the catch
            // leaves the result null.
            val topFragmentName = fragmentManager.getBackStackEntryAt(
                fragmentManager.backStackEntryCount - 1
            ).name
            fragment = fragmentManager.findFragmentByTag(topFragmentName)
        } catch (ignored: java.lang.Exception) {
        }
        return fragment
    }


}
