/*
 * Thin layer over MediaDao for media rows. It adds rows from a URL or from a ready list, lists
 * them all or by article, deletes them by article, and sets or clears the id of a download in
 * progress on a row.
 */
package co.altaria.education.data.repository;

import co.altaria.education.data.local.MediaDao;
import co.altaria.education.data.local.model.Media;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public class MediaRepository {
	private MediaDao mediaDao;

	public MediaRepository(MediaDao mediaDao) {
		this.mediaDao = mediaDao;
	}

	/**
	 * Mutates the caller's Media before updating it, so the passed object carries the new download
	 * id afterwards.
	 */
	public Completable addOngoingDownload(long downloadMediaId, Media media) {
		media.setDownloadId(downloadMediaId);
		return mediaDao.update(media);
	}

	public Completable removeOngoingDownload(Media media) {
		// Null clears the download id while the row itself stays.
		media.setDownloadId(null);
		return mediaDao.update(media);
	}

	public Completable addMedia(String url, String title, Media.MediaType mediaType) {
		// Builds a new row with zero for its first two constructor arguments.
		return mediaDao.insert(new Media(0, 0, title, mediaType, url));
	}

	public Completable addMedia(List<Media> recentMedia) {
		return mediaDao.insertAll(recentMedia);
	}

	public Single<List<Media>> getAllMedia() {
		return mediaDao.getAll();
	}

	public Single<List<Media>> getMediaForArticle(int articleId) {
		return mediaDao.selectAllByArticleId(articleId);
	}

	public Completable deleteMediaForArticle(int articleId) {
		return mediaDao.deleteAllByArticleId(articleId);
	}
}
