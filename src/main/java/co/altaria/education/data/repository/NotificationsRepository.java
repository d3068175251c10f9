/*
 * Holds the dependencies for notification handling: preferences, a network checker, the survey
 * library's database, the survey DAO, WorkManager, a server request utility and the survey API.
 * All of them are received through the constructor and kept in fields for its methods.
 */
package co.altaria.education.data.repository;

import androidx.work.WorkManager;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.local.SurveyDao;
import co.altaria.education.data.remote.SurveyApi;
import co.altaria.education.util.NetworkUtil;

import com.jalmevio.surveys.api.JalmevioDatabase;
import com.jalmevio.surveys.utility.ServerRequestUtility;

public class NotificationsRepository {

	private PrefManager prefManager;
	private NetworkUtil networkUtil;
	private JalmevioDatabase jalmevioDatabase;
	private SurveyDao surveyDao;
	private WorkManager workManager;
	private ServerRequestUtility serverRequestUtility;
	private SurveyApi surveyApi;

	/**
	 * Every dependency is stored exactly as given; none is checked or used during construction.
	 */
	public NotificationsRepository(PrefManager prefManager,
	                               NetworkUtil networkUtil,
	                               JalmevioDatabase jalmevioDatabase,
	                               SurveyDao surveyDao,
	                               WorkManager workManager,
	                               ServerRequestUtility serverRequestUtility,
	                               SurveyApi surveyApi) {
		this.prefManager = prefManager;
		this.networkUtil = networkUtil;
		this.jalmevioDatabase = jalmevioDatabase;
		this.surveyDao = surveyDao;
		this.workManager = workManager;
		this.serverRequestUtility = serverRequestUtility;
		this.surveyApi = surveyApi;
	}

	public void getNotifications() {

	}

}
