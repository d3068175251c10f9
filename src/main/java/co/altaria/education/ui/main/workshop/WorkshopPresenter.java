/*
 * Loads workshop records through the repositories, turns them into WorkshopViewModel rows sorted
 * newest first, hands them to the attached view, and records archive and restore actions.
 * loadWorkshops fetches the current user and then that user's workshops, filters them by
 * FilterType, and publishes the rows and a loading flag through static fields in StaticUtils;
 * archiveItem later reads that cached list. loadWorkshopArchives builds rows the same way from
 * archived records, without filtering or caching. Every repository callback updates the view only
 * while it is still attached.
 */
package co.altaria.education.ui.main.workshop;

import co.altaria.education.data.local.model.User;
import co.altaria.education.data.repository.RepositoryCallback;
import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.data.repository.WorkshopRepository;
import co.altaria.education.ui.base.BasePresenterImpl;
import co.altaria.education.util.HelperUtil;
import co.altaria.education.util.StaticUtils;
import co.altaria.education.util.ValidationUtil;

import com.google.gson.Gson;
import com.jalmevio.surveys.model.CustomWorkshop;
import com.jalmevio.surveys.model.Workshop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

import timber.log.Timber;

public class WorkshopPresenter extends BasePresenterImpl<WorkshopContract.View>
    implements WorkshopContract.Presenter {

  private WorkshopRepository workshopRepository;
  private UserRepository userRepository;
  final int WORKSHOP_TITLE_QUESTION_TEMPLATE = 183;
  final int WORKSHOP_DATE_QUESTION_TEMPLATE = 186;
  final int WORKSHOP_FACILITATOR_QUESTION_TEMPLATE = 184;

  public WorkshopPresenter(
      WorkshopRepository workshopRepository, UserRepository userRepository) {
    this.workshopRepository = workshopRepository;
    this.userRepository = userRepository;
  }

  /**
   * Runs two chained asynchronous lookups. The workshop query needs the user's id, so it starts
   * only inside the user callback and receives that id as a decimal string. The progress shown
   * here is hidden by whichever callback ends the chain, if the view is still attached.
   */
  @Override
  public void loadWorkshops(FilterType filterType) {
    getView().showProgress();
    // The flag is set before the asynchronous lookups start and is cleared in the nested success
    // callback after the list is built, or in either failure callback.
    StaticUtils.isLoadWorkshopThreadAlive = true;

    userRepository.getUser(new RepositoryCallback<User>() {
      @Override
      public void onSuccess(User user) {

        workshopRepository.getWorkShops(String.valueOf(user.getId()), new RepositoryCallback<List<Workshop>>() {
          @Override
          public void onSuccess(List<Workshop> workshops) {

            LocalDate currentDate = LocalDate.now();

            Timber.d("LOADED WORKSHOPS");
            Timber.d("%s", new Gson().toJson(workshops));


            List<WorkshopViewModel> workshopViewModels = buildViewModels(workshops, currentDate, filterType);

            // The rows and the cleared flag are published even when the view has since detached,
            // so StaticUtils always holds the latest list; archiveItem depends on this cache.
            StaticUtils.workshopViewModels = workshopViewModels;
            StaticUtils.isLoadWorkshopThreadAlive = false;

            if (isViewAttached()) {
              getView().hideProgress();
              // An empty result after filtering, such as PAST when every workshop is dated today
              // or later, shows the filter-specific empty view instead of an empty list.
              if (workshopViewModels.isEmpty()) {
                getView().showEmptyWorkshopView(filterType);
              } else {
                getView().hideEmptyWorkshopView();
                getView().showWorkshops(workshopViewModels);
              }
            }
          }

          @Override
          public void onFailure(Throwable throwable) {
            Timber.e(throwable);
            StaticUtils.isLoadWorkshopThreadAlive = false;
            if (isViewAttached()) {
              getView().hideProgress();
            }
          }
        });

      }

      @Override
      public void onFailure(Throwable throwable) {
        Timber.e(throwable);
        StaticUtils.isLoadWorkshopThreadAlive = false;
        if (isViewAttached()) {
          getView().hideProgress();
        }
      }
    });
  }

  /**
   * Sorts the given list in place, so the caller's list is reordered. Each record is then mapped
   * in that order, so the result stays newest first.
   */
  private List<WorkshopViewModel> buildViewModels(List<Workshop> workshops, LocalDate currentDate, FilterType filterType) {
    List<WorkshopViewModel> workshopViewModels = new ArrayList<>();
    Collections.sort(workshops, (workshop1, workshop2) -> {
      LocalDate date1 = LocalDate.parse(preFormatDate(workshop1.getDate()));
      LocalDate date2 = LocalDate.parse(preFormatDate(workshop2.getDate()));
      // Sorts by descending date: a later workshop1 returns -1 and comes first. Equal dates return
      // 0 and keep their relative order, because Collections.sort is stable.
      return (date1.isAfter(date2)) ? -1 : ((date1.isBefore(date2)) ? 1 : 0);
    });
    for (Workshop workshop : workshops) {


      // Every field of the view model is read from the converted CustomWorkshop, while the sort
      // above compared the raw Workshop dates.
      CustomWorkshop customWorkshop = workshop.toCustomWorkshop();

      String date = customWorkshop.getDate();
      if (date != null) {
        // Keeps only the text before the first space, dropping any time part, before the value
        // goes through preFormatDate and LocalDate.parse, which accepts only ISO year-month-day
        // text.
        date = date.split(" ")[0];
      }

      LocalDate workshopDate = LocalDate.parse(preFormatDate(date));
      String workshopDateOrdinal =
              HelperUtil.getOrdinal(workshopDate.getDayOfMonth());
      // The pattern starts with a space, so appending it to the ordinal day gives the ordinal, a
      // space, the short month name, a comma and the four-digit year.
      String workshopYearAndMonth =
              workshopDate.format(
                      DateTimeFormatter.ofPattern(" MMM, yyyy"));

      // Null article ids become an empty mutable list; otherwise the primitive array is boxed
      // element by element. A null farmer group is shown as "-". The past flag uses a strict
      // isBefore, so a workshop dated today is not marked past.
      WorkshopViewModel workshopViewModel =
              new WorkshopViewModel(
                      customWorkshop.getRespondentId(),
                      HelperUtil.capitalize(customWorkshop.getTitle()),
                      HelperUtil.capitalize(customWorkshop.getFacilitator()),
                      HelperUtil.capitalize(customWorkshop.getVenue()),
                      workshopDateOrdinal + workshopYearAndMonth,
                      workshopDate.isBefore(currentDate),
                      customWorkshop.getResponseIdString(),
                      customWorkshop.getArticleIds() == null
                              ? new ArrayList<>()
                              : new ArrayList<>(Arrays.asList(ArrayUtils.toObject(customWorkshop.getArticleIds()))),
                      false,
                      false,
                      false,
                      false,
                      customWorkshop.getFarmerGroup() == null ? "-" : customWorkshop.getFarmerGroup(),
                      customWorkshop.getRespondentId(),
                      customWorkshop.getSurveyId()
              );

      // The default branch sits first but only catches values other than PAST and UPCOMING, such
      // as ALL, and keeps every workshop. Today counts as upcoming: PAST needs a strictly earlier
      // date, while UPCOMING accepts today or later.
      switch (filterType) {
        default:
          workshopViewModels.add(workshopViewModel);
          break;

        case PAST:
          if (workshopDate.isBefore(currentDate)) {
            workshopViewModels.add(workshopViewModel);
          }
          break;

        case UPCOMING:
          if (workshopDate.isAfter(currentDate) || workshopDate.isEqual(currentDate)) {
            workshopViewModels.add(workshopViewModel);
          }
          break;
      }
    }

    return workshopViewModels;
  }

  @Override
  public void loadWorkshopArchives() {
    getView().showProgress();
    workshopRepository.getArchivedWorkshops(new RepositoryCallback<List<CustomWorkshop>>() {
      @Override
      public void onSuccess(List<CustomWorkshop> customWorkshops) {

        // When the view has detached, the records are neither sorted nor converted and the result
        // is dropped.
        if (isViewAttached()) {
          List<WorkshopViewModel> workshopViewModels = new ArrayList<>();
          LocalDate currentDate = LocalDate.now();
          // Newest first, using the same comparator as buildViewModels.
          Collections.sort(customWorkshops, (workshop1, workshop2) -> {
            LocalDate date1 = LocalDate.parse(preFormatDate(workshop1.getDate()));
            LocalDate date2 = LocalDate.parse(preFormatDate(workshop2.getDate()));
            return (date1.isAfter(date2)) ? -1 : ((date1.isBefore(date2)) ? 1 : 0);
          });
          for (CustomWorkshop customWorkshop : customWorkshops) {
            String date = customWorkshop.getDate();
            if (date != null) {
              date = date.split(" ")[0];
            }

            LocalDate workshopDate = LocalDate.parse(preFormatDate(date));
            String workshopDateOrdinal =
                    HelperUtil.getOrdinal(workshopDate.getDayOfMonth());
            String workshopYearAndMonth =
                    workshopDate.format(
                            DateTimeFormatter.ofPattern(" MMM, yyyy"));

            WorkshopViewModel workshopViewModel =
                    new WorkshopViewModel(
                            customWorkshop.getRespondentId(),
                            HelperUtil.capitalize(customWorkshop.getTitle()),
                            HelperUtil.capitalize(customWorkshop.getFacilitator()),
                            HelperUtil.capitalize(customWorkshop.getVenue()),
                            workshopDateOrdinal + workshopYearAndMonth,
                            workshopDate.isBefore(currentDate),
                            customWorkshop.getResponseIdString(),
                            customWorkshop.getArticleIds() == null
                                    ? new ArrayList<>()
                                    : new ArrayList<>(Arrays.asList(ArrayUtils.toObject(customWorkshop.getArticleIds()))),
                            false,
                            false,
                            false,
                            false,
                            customWorkshop.getFarmerGroup() == null ? "-" : customWorkshop.getFarmerGroup(),
                            customWorkshop.getRespondentId(),
                            customWorkshop.getSurveyId()
                    );

            workshopViewModels.add(workshopViewModel);
          }

          getView().hideProgress();
          if (workshopViewModels.isEmpty()) {
            getView().showEmptyWorkshopView(FilterType.ARCHIVES);
          } else {
            getView().hideEmptyWorkshopView();
            getView().showWorkshops(workshopViewModels);
          }
        }

      }

      @Override
      public void onFailure(Throwable throwable) {
        Timber.e(throwable);
        if (isViewAttached()) {
          getView().hideProgress();
        }
      }
    });
  }

  @Override
  public void archiveItem(WorkshopViewModel workshopViewModel, int position) {
    String responseId = workshopViewModel.getResponseIdString();
    int respondentId = workshopViewModel.getId();
    if (!ValidationUtil.isStringNullOrEmpty(responseId)) {
      workshopRepository.updateRespondentAsAchived(responseId);
    } else {
      workshopRepository.updateRespondentAsAchived(respondentId);
    }
    // The empty view shows only when no workshop but the archived one is left in the listed ones.
    List<WorkshopViewModel> remaining = new ArrayList<>(StaticUtils.workshopViewModels);
    // Works on a copy, so StaticUtils.workshopViewModels keeps the archived row; a finished
    // loadWorkshops call must have set that list. The removal matches by WorkshopViewModel
    // equality.
    remaining.remove(workshopViewModel);
    if (remaining.isEmpty()) {
      getView().showEmptyWorkshopView(FilterType.ALL);
    }
  }

  @Override
  public void restoreArchivedItem(WorkshopViewModel workshopViewModel) {
    String responseId = workshopViewModel.getResponseIdString();
    int respondentId = workshopViewModel.getId();
    if (!ValidationUtil.isStringNullOrEmpty(responseId)) {
      workshopRepository.updateRespondentAsNotAchived(responseId);
    } else {
      workshopRepository.updateRespondentAsNotAchived(respondentId);
    }
    getView().showArchivedItemRestored(workshopViewModel);
  }

  @Override
  public void restoreArchivedItems(List<WorkshopViewModel> workshopViewModels) {
    // Each item is restored and reported separately, so the view receives one notification per
    // row.
    for (WorkshopViewModel workshopViewModel : workshopViewModels) {
      restoreArchivedItem(workshopViewModel);
    }
  }
}
