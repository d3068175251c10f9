/*
 * Records how long an article was read and turns long enough reads into read counts. addMetric
 * stores a single read_log metric per article, inserting it or overwriting the existing one.
 * saveMetricAndScheduleSync then measures the read and deletes short ones. For the rest, it bumps
 * the article's read count, marks both records unsynced, marks the article read and enqueues a
 * SaveMetricWorker for that metric.
 */
package co.altaria.education.data.repository;

import androidx.work.WorkManager;

import co.altaria.education.data.local.MetricDao;
import co.altaria.education.data.local.model.ArticleWithCategory;
import co.altaria.education.data.local.model.Metric;
import co.altaria.education.data.worker.SaveMetricWorker;
import co.altaria.education.util.Constants;

import io.reactivex.Completable;

import org.threeten.bp.Duration;
import org.threeten.bp.LocalDateTime;

import timber.log.Timber;

public class MetricRepository {
	private MetricDao metricDao;
	private ArticleRepository articleRepository;
	private WorkManager workManager;

	public MetricRepository(MetricDao metricDao,
	                        ArticleRepository articleRepository,
	                        WorkManager workManager) {
		this.metricDao = metricDao;
		this.articleRepository = articleRepository;
		this.workManager = workManager;
	}

	/**
	 * Inserts a read_log metric for the article, or updates the one that exists. It then decides
	 * whether the read counts; a read that counts marks the article read.
	 */
	public Completable addMetric(int articleId, LocalDateTime startTime, LocalDateTime endTime) {
		Timber.i("Article Id: %s", articleId);
		Metric metric = new Metric(0, articleId, "read_log", startTime, endTime, LocalDateTime.now());

		// Only one metric row per article is kept: an existing one is overwritten under its own id
		// with the new times.
		return metricDao.existsByArticleWhere(articleId)
				.flatMapCompletable(metricExists -> {
					if (!metricExists) {
						return metricDao.insert(metric);
					}
					return metricDao.selectByArticleWhere(articleId)
							.flatMapCompletable(existing -> metricDao.update(new Metric(existing.getId(), articleId,
									"read_log", startTime, endTime, LocalDateTime.now())));
				})
				.andThen(saveMetricAndScheduleSync(articleId));
	}

	private Completable saveMetricAndScheduleSync(int articleId) {
		Timber.i("Updating Metric End Time");
		// take(1) keeps only the first article emission, so the check runs once and the
		// Completable can finish.
		return articleRepository.getArticle(articleId)
				.take(1)
				.map(ArticleWithCategory::getArticle)
				.flatMapCompletable(article -> metricDao.selectByArticleWhere(articleId)
						.flatMapCompletable(metric -> {
							LocalDateTime now = LocalDateTime.now();
							// The duration runs from the stored start to now, not to the endTime
							// passed in. For example, a start at 10:00:00 read back at 10:00:45
							// gives 45000 ms, which is kept only if it exceeds
							// ARTICLE_MINIMUM_READ_TIME_MILLIS; a value equal to the threshold is
							// discarded.
							Duration duration = Duration.between(metric.getStartTime(), now);
							Timber.i("DURATION: %s", duration.toMillis());
							if (duration.toMillis() <= Constants.ARTICLE_MINIMUM_READ_TIME_MILLIS) {
								Timber.i("Discarded.");
								return metricDao.delete(metric);
							}

							article.setReadCount(article.getReadCount() + 1);
							article.setSynced(false);
							// The end time is reset to now here, replacing the endTime passed to
							// addMetric.
							metric.setEndTime(LocalDateTime.now());
							metric.setSynced(false);

							// The worker is enqueued only after the metric, the article and the
							// read mark are all saved, and it uses the stored metric's id.
							return metricDao.update(metric)
									.andThen(articleRepository.update(article))
									.andThen(articleRepository.markRead(articleId))
									.doOnComplete(() -> workManager.enqueue(SaveMetricWorker.buildRequest(metric.getId())));
						}));
	}
}
