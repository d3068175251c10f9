/*
 * Passes ongoing-download lookups and changes straight to OngoingDownloadDao. It supports lookup
 * and existence checks by media URL, saving a record, and deleting by download id.
 */
package co.altaria.education.data.repository;

import co.altaria.education.data.local.OngoingDownloadDao;
import co.altaria.education.data.local.model.OngoingDownload;

import io.reactivex.Completable;
import io.reactivex.Single;

public class OngoingDownloadRepository {

	private OngoingDownloadDao ongoingDownloadDao;

	public OngoingDownloadRepository(OngoingDownloadDao ongoingDownloadDao) {
		this.ongoingDownloadDao = ongoingDownloadDao;
	}

	public Single<OngoingDownload> findByUrl(String mediaUrl) {
		return ongoingDownloadDao.selectWhere(mediaUrl);

	}

	public Single<Boolean> existByUrl(String url) {
		return ongoingDownloadDao.existsWhereUrl(url);
	}

	public Completable save(OngoingDownload ongoingDownload) {
		return ongoingDownloadDao.save(ongoingDownload);
	}


	/**
	 * Deletion goes by the numeric download id, while the lookups go by URL.
	 */
	public Completable delete(long downloadId) {
		return ongoingDownloadDao.delete(downloadId);
	}
}
