package co.altaria.education.di.modules;

import co.altaria.education.ui.approvedinput.order.HistoryListFragment;
import co.altaria.education.ui.course.CoursesFragment;
import co.altaria.education.ui.course.category.CourseCategoryFragment;
import co.altaria.education.ui.course.home.CourseHomeFragment;
import co.altaria.education.ui.course.mycourses.CourseMyCoursesFragment;
import co.altaria.education.ui.cropinformation.weather.CropCalendarFragment;
import co.altaria.education.ui.cropinformation.weather.WeatherForecastFragment;
import co.altaria.education.ui.main.apps.AppsFragment;
import co.altaria.education.ui.main.explore.CoursesListFragment;
import co.altaria.education.ui.main.explore.ExploreFragment;
import co.altaria.education.ui.main.infestation.InfestationFragment;
import co.altaria.education.ui.main.more.MoreFragment;
import co.altaria.education.ui.main.profile.ProfileFragment;
import co.altaria.education.ui.main.workshop.WorkshopFragment;
import co.altaria.education.ui.main.workshop.farmer.ui.main.FarmerListFragment;
import co.altaria.education.ui.main.workshop.manage.posteval.ImagesFragment;
import co.altaria.education.ui.main.workshop.manage.posteval.SignatureFragment;
import co.altaria.education.ui.main.workshop.trainingarticles.mediaplayer.AudioMediaPlayerFragment;
import co.altaria.education.ui.main.workshop.trainingarticles.mediaplayer.ImageMediaPlayerFragment;
import co.altaria.education.ui.main.workshop.trainingarticles.mediaplayer.VideoMediaPlayerFragment;
import co.altaria.education.ui.main.workshop.workshopattendance.WorkshopAttendanceFragment;
import co.altaria.education.ui.onboarding.OnBoardingFragment;
import co.altaria.education.ui.phonenumberlogin.phonelogin.PhoneNumberLoginFragment;
import co.altaria.education.ui.phonenumberlogin.verifyphone.VerifyPhoneNumberFragment;

import dagger.android.ContributesAndroidInjector;

@dagger.Module
public abstract class FragmentBindingModule {

    /**
     * @return the apps fragment
     */
    @ContributesAndroidInjector
    abstract AppsFragment appsFragment();


    /**
     * @return the more fragment
     */
    @ContributesAndroidInjector
    abstract MoreFragment moreFragment();


    /**
     * @return the workshop fragment
     */
    @ContributesAndroidInjector
    abstract WorkshopFragment workshopFragment();
    /**
     * @return the profile fragment
     */
    @ContributesAndroidInjector
    abstract ProfileFragment profileFragment();

    /**
     * @return the farmer list fragment
     */
    @ContributesAndroidInjector
    abstract FarmerListFragment farmerListFragment();

    /**
     * @return the signature fragment
     */
    @ContributesAndroidInjector
    abstract SignatureFragment signatureFragment();


    /**
     * @return the images fragment
     */
    @ContributesAndroidInjector
    abstract ImagesFragment imagesFragment();

    /**
     * @return the infestation fragment
     */
    @ContributesAndroidInjector
    abstract InfestationFragment infestationFragment();

    /**
     * @return the audio player fragment
     */
    @ContributesAndroidInjector
    abstract AudioMediaPlayerFragment audioMediaPlayerFragment();

    /**
     * @return the image player fragment
     */
    @ContributesAndroidInjector
    abstract ImageMediaPlayerFragment imageMediaPlayerFragment();

    /**
     * @return the video player fragment
     */
    @ContributesAndroidInjector
    abstract VideoMediaPlayerFragment videoMediaPlayerFragment();

    /**
     * @return the phone number fragment
     */
    @ContributesAndroidInjector
    abstract PhoneNumberLoginFragment phoneNumberLoginFragment();

    /**
     * @return the onboarding fragment
     */
    @ContributesAndroidInjector
    abstract OnBoardingFragment onBoardingFragment();

    /**
     * @return the history list fragment
     */
    @ContributesAndroidInjector
    abstract HistoryListFragment historyListFragment();

    /**
     * @return the explore fragment
     */
    @ContributesAndroidInjector
    abstract ExploreFragment exploreFragment();

    /**
     * @return the courses list fragment
     */
    @ContributesAndroidInjector
    abstract CoursesListFragment coursesListFragment();

    /**
     * @return the verify phone number fragment
     */
    @ContributesAndroidInjector
    abstract VerifyPhoneNumberFragment verifyPhoneNumberFragment();

    /**
     * @return the attendance fragment
     */
    @ContributesAndroidInjector
    abstract WorkshopAttendanceFragment workshopAttendanceFragment();

    /**
     * @return the course fragment
     */
    @ContributesAndroidInjector
    abstract CoursesFragment coursesFragment();

    /**
     * @return the course home fragment
     */
    @ContributesAndroidInjector
    abstract CourseHomeFragment courseHomeFragment();

    /**
     * @return the course category fragment
     */
    @ContributesAndroidInjector
    abstract CourseCategoryFragment courseCategoryFragment();

    /**
     * @return the course my course fragment
     */
    @ContributesAndroidInjector
    abstract CourseMyCoursesFragment courseMyCoursesFragment();


    /**
     * @return the weather forecast fragment
     */
    @ContributesAndroidInjector
    abstract WeatherForecastFragment weatherForecastFragment();



    /**
     * @return the crop calendar fragment
     */
    @ContributesAndroidInjector
    abstract CropCalendarFragment cropCalendarFragment();



}
