/*
 * Shows the top-level course categories in a vertical list and passes category taps to an injected
 * presenter. Injection and the presenter attach happen in onCreateView, the adapter is built in
 * onViewCreated, and the presenter later pushes data back through the contract methods.
 * Sub-categories returned for a tapped category are not shown here but are forwarded to the
 * hosting MainCourseActivity.
 */
package co.altaria.education.ui.main.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.altaria.education.R
import co.altaria.education.data.local.model.Category
import co.altaria.education.ui.base.BaseFragment
import co.altaria.education.ui.course.CourseCategoryViewModel
import co.altaria.education.util.ObjectClickListener
import dagger.android.support.AndroidSupportInjection
import timber.log.Timber
import javax.inject.Inject

class CoursesListFragment : BaseFragment(), MainCourseListContract.View {

    @Inject
    lateinit var presenter: MainCourseListPresenter
    private lateinit var courseCategoryRecyclerView: RecyclerView
    private var categoryId: Int? = null
    private var mainCourseAdapter: MainCourseAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The key must match the one written by newInstance, including its mixed case; getInt
            // returns 0 if the key is absent.
            categoryId = it.getInt("CATEGOrY_ID")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection has to run before the presenter is read, because presenter is lateinit and
        // would throw if read first.
        AndroidSupportInjection.inject(this)
        presenter.attachView(this)
        return inflater.inflate(R.layout.fragment_courses_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initMainCourses()

    }

    private fun initMainCourses() {
        mainCourseAdapter = MainCourseAdapter(object : ObjectClickListener {
            override fun onItemClicked(item: Any) {
                val category = item as Category
                Timber.e("course.category.id " + category.id)
                presenter.attachView(this@CoursesListFragment)
                presenter.loadSubCategories(category.id)
            }
        })
        // requireView is valid here because initMainCourses is only called from onViewCreated.
        courseCategoryRecyclerView = requireView().findViewById(R.id.recycler_view_course_categories)

        val subCategoryLayoutManager: RecyclerView.LayoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

        val layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
        courseCategoryRecyclerView.layoutManager = layoutManager
        courseCategoryRecyclerView.adapter = mainCourseAdapter
    }

    override fun showMainCourseCategories(viewModels: List<Category>?) {
        Timber.e("Main Size -" + viewModels?.size)
        // The adapter is only created in onViewCreated, so this must not be called before the view
        // exists or the !! throws.
        mainCourseAdapter!!.submitList(viewModels)
    }

    /**
     * Requires the host activity to be a MainCourseActivity, because the cast throws otherwise.
     */
    override fun showSubCategories(viewModels: List<CourseCategoryViewModel>?) {
        Timber.e("Main Size 4-%s", viewModels?.size)
        (requireActivity() as MainCourseActivity).showSubCategories(viewModels)
    }

    override fun showProgress() {

    }

    override fun hideProgress() {
    }

    override fun showNoNetworkAvailableError() {

    }


    companion object {

        const val TAG = "agrilien.explore.CoursesListFragment"


        /**
         * Stores the category id in the arguments bundle so it survives fragment recreation and is
         * read back in onCreate.
         */
        @JvmStatic
        fun newInstance(categoryId: Int) =
            CoursesListFragment().apply {
                arguments = Bundle().apply {
                    putInt("CATEGOrY_ID", categoryId)
                }
            }
    }
}
